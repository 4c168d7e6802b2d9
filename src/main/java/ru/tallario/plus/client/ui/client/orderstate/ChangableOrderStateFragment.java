/*
 * Extends the order-state screen base with a toolbar menu button whose clicks toggle the menu
 * through an injected view model.
 */
package ru.tallario.plus.client.ui.client.orderstate;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import org.taxi42.client.R;

public abstract class ChangableOrderStateFragment extends OrderStateFragment {
    protected OrderMenuVm menuVm;

    private void onMenuClick(View view) {
        menuVm.onToggleMenu();
    }

    @Override
    public void addMenuButton(Toolbar toolbar) {
        // Unlike the base version, assumes the toolbar contains this button and always shows it.
        View btn = toolbar.findViewById(R.id.btn_menu);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(this::onMenuClick);
    }
}
