/*
 * Static factory that builds a DriverTimerVm from a SystemTime, reaching its package-private
 * constructor from the same package.
 */
package ru.tallario.plus.client.ui.client.orderstate.routetoclient;

import dagger.internal.Provider;

public abstract class DriverTimerVm_Factory implements Provider {
  public static DriverTimerVm create(SystemTime time) {
    return new DriverTimerVm(time);
  }
}
