/*
 * Static setters that store the injected ReceiptVm and Logger into ReceiptFragment's
 * package-visible fields.
 */
package ru.tallario.plus.client.ui.client.receipt;

import ru.syrelio.logging.Logger;

public abstract class ReceiptFragment_MembersInjector {
  public static void injectReceiptVm(ReceiptFragment instance, ReceiptVm receiptVm) {
    instance.viewModel = receiptVm;
  }

  public static void injectLogger(ReceiptFragment instance, Logger logger) {
    instance.logger = logger;
  }
}
