/*
 * Hilt base for a Firebase messaging service: a lazily built ServiceComponentManager supplies the
 * component, and onCreate injects the service once, before super.onCreate, so injected fields are
 * set before Firebase's own setup runs. The component is cast to
 * MessagingService_GeneratedInjector and this to MessagingService, so the concrete subclass must
 * be a MessagingService.
 */
package ru.tallario.plus.client.push;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  public final ServiceComponentManager componentManager() {
    // Double-checked under componentManagerLock; the volatile field makes the created manager
    // visible to other threads.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((MessagingService_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<MessagingService>unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    injectOnce();
    super.onCreate();
  }
}
