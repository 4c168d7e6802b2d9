/*
 * Supplies a constant true value from its single static provide method.
 */
package ru.tallario.plus.client.ui.client.acquiring;

public abstract class AddCardViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
