/*
 * Contract the dialog's component is cast to, to fill its fields.
 */
package ru.syrelio.ui.dialog.payment;

public interface PaymentErrorDialogFragment_GeneratedInjector {
    void inject(PaymentErrorDialogFragment paymentErrorDialogFragment);
}
