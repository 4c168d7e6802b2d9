/*
 * Dialog that also exposes its results as a raw-typed RxJava Observable.
 */
package ru.syrelio.ui.dialog;

import io.reactivex.Observable;

import ru.tallario.plus.client.ui.client.acquiring.Dialog;

public interface RxDialog extends Dialog {
    Observable observeResults();
}
