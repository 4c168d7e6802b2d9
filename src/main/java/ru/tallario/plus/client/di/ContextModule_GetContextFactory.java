/*
 * Returns the context through ContextModule, which passes it back as is; a null context fails the
 * non-null check.
 */
package ru.tallario.plus.client.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class ContextModule_GetContextFactory implements Provider {
  public static Context proxyGetContext(ContextModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext(context));
  }
}
