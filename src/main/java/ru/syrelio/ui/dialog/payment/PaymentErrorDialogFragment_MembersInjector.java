/*
 * Static setter that writes the given Analytics into the dialog's package-visible analytics field.
 */
package ru.syrelio.ui.dialog.payment;

import ru.syrelio.analytics.Analytics;

public abstract class PaymentErrorDialogFragment_MembersInjector {
  public static void injectAnalytics(PaymentErrorDialogFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
