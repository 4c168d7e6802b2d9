/*
 * Application base class that builds the singleton dependency component and injects the App
 * subclass. The supplier handed to ApplicationComponentManager builds that component with an
 * ApplicationContextModule wrapping this application. generatedComponent returns the built
 * component, and onCreate runs injection before Application.onCreate.
 */
package ru.tallario.plus.client;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
 private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
   @Override
   public Object get() {
     return DaggerApp_HiltComponents_SingletonC.builder()
         .applicationContextModule(new ApplicationContextModule(Hilt_App.this))
         .build();
   }
 });

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  private boolean injected = false;
  /**
   * The injected flag makes every call after the first a no-op, so fields are injected at most
   * once. The cast requires this object to actually be an App.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((App_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<App>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
 }
