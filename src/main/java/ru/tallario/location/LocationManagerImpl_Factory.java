/*
 * Static builder for LocationManagerImpl; it lives in the same package because that constructor is
 * package-private.
 */
package ru.tallario.location;

import android.content.Context;

import dagger.internal.Provider;

import ru.syrelio.logging.Logger;

public abstract class LocationManagerImpl_Factory implements Provider {

  public static LocationManagerImpl newInstance(Context context, Logger logger,
      PermissionManager permissionManager) {
    return new LocationManagerImpl(context, logger, permissionManager);
  }
}
