/*
 * Contract for objects that need an Activity passed to them through attachActivity.
 */
package ru.syrelio.updates;

import android.app.Activity;

public interface ActivityHost {

    void attachActivity(final Activity activity);
}
