/*
 * Contract for receiving an activity result: request code, result code and returned Intent.
 */
package ru.syrelio.updates;

import android.content.Intent;

public interface ActivityResultHandler {

    void onActivityResult(final int requestCode, final int resultCode, final Intent result);
}
