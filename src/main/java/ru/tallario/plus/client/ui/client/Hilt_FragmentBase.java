package ru.tallario.plus.client.ui.client;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_FragmentBase extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean hasContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * The wrapper and flag are built once; later calls reuse them, even if super.Q() changes.
   */
  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.b(super.Q(), this);
      hasContext = FragmentGetContextFix.a(super.Q());
    }
  }

  @Override
  public final Object e() {
    return getComponentManager().e();
  }

  @Override
  public ViewModelProvider.Factory k() {
    return DefaultViewModelFactories.b(this, super.k());
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Double-checked locking: the volatile read skips the lock once the manager exists, and the
   * inner check prevents a second manager being created.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void injectOnce() {
    // Both attach overrides call this, and the flag limits injection to the first one.
    if (!injected) {
      injected = true;
      ((FragmentBase_GeneratedInjector) e()).injectFragmentBase(UnsafeCasts.<FragmentBase>unsafeCast(this));
    }
  }

  @Override
  public Context Q() {
    // With no base context and no hasContext flag, this returns null rather than building a
    // wrapper.
    if (super.Q() == null && !hasContext) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public void K0(Activity activity) {
    super.K0(activity);

    // The first part of the condition holds on first attach, before any wrapper exists.
    Preconditions.c((contextWrapper == null) || (FragmentComponentManager.d(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectOnce();
  }

  @Override
  public void L0(Context context) {
    super.L0(context);
    ensureContext();
    injectOnce();
  }

  @Override
  public LayoutInflater X0(Bundle savedInstanceState) {
    LayoutInflater inflater = super.X0(savedInstanceState);
    // The inflater from super is cloned, not modified.
    return inflater.cloneInContext(FragmentComponentManager.c(inflater, this));
  }
}
