/*
 * Wraps the static SelectionRegistrarKt.a call as a Kotlin no-argument function that returns null
 * once that call completes.
 */
package app.text;

import androidx.compose.foundation.text.selection.SelectionRegistrarKt;

import kotlin.jvm.functions.Function0;

public final class SelectionRegistrarReset implements Function0 {

    @Override
    public final Object invoke() {
        SelectionRegistrarKt.a();
        return null;
    }
}
