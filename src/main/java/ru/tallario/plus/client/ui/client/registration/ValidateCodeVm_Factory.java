/*
 * Builds ValidateCodeVm through its package-private constructor for the injection library.
 */
package ru.tallario.plus.client.ui.client.registration;

import dagger.internal.Provider;

public abstract class ValidateCodeVm_Factory implements Provider {
  public static ValidateCodeVm newInstance() {
    return new ValidateCodeVm();
  }
}
