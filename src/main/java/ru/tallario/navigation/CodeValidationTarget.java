/*
 * Each getArguments call builds a new Bundle with phone under "PHONE"; a null phone is stored as a
 * null value under that key. getActionId names nav_code_validation.
 */
package ru.tallario.navigation;

import android.os.Bundle;

import org.taxi42.client.R;

/**
 * Entry of the code sent to phone; the screen reads it as "PHONE".
 */
public final class CodeValidationTarget implements JetpackTarget {

    private final String phone;

    public CodeValidationTarget(final String phone) {
        this.phone = phone;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("PHONE", phone);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.nav_code_validation;
    }
}
