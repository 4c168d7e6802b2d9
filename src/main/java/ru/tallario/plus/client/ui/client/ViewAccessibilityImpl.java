/*
 * Returns true for every id except auth_footer_text and call_btn.
 */
package ru.tallario.plus.client.ui.client;

import org.taxi42.client.R;

public class ViewAccessibilityImpl implements ViewAccessibility {

    @Override
    public boolean isAccessible(int id) {
        return id != R.id.auth_footer_text && id != R.id.call_btn;
    }
}
