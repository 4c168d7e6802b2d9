/*
 * Static newInstance creates a UserInitializer from an Analytics instance, reaching its
 * package-private constructor from the same package.
 */
package ru.tallario.plus.client.data.manager;

import dagger.internal.Provider;

import ru.syrelio.analytics.Analytics;

public abstract class UserInitializer_Factory implements Provider {
  public static UserInitializer newInstance(Analytics analytics) {
    return new UserInitializer(analytics);
  }
}
