package ru.tallario.plus.client.ui.client.acquiring;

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

public abstract class Hilt_NewCardFragment extends Fragment implements GeneratedComponentManagerHolder {

  private ContextWrapper contextWrapper;

  private boolean hasContextFix = false;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards inject() so members are set only once per instance.
   */
  private boolean injected = false;

  Hilt_NewCardFragment() {
    super();
  }

  /**
   * Runs only once; later calls keep the first wrapper and the first hasContextFix value.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.b(super.Q(), this);
      hasContextFix = FragmentGetContextFix.a(super.Q());
    }
  }

  /**
   * Callback for when the fragment is first attached to its context.
   */
  @Override
  public void K0(Activity activity) {
    super.K0(activity);
    ContextWrapper wrapper = contextWrapper;
    // A second attach must come from the same activity, because the existing wrapper is tied to
    // the first one.
    Preconditions.c(
        wrapper == null || FragmentComponentManager.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    ensureContextWrapper();
    inject();
  }

  /**
   * Callback for when the fragment is first attached to its context.
   */
  @Override
  public void L0(Context context) {
    super.L0(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public Context Q() {
    // With no base context and hasContextFix false, returns null instead of creating a wrapper.
    if (super.Q() == null && !hasContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater X0(Bundle savedInstanceState) {
    LayoutInflater inflater = super.X0(savedInstanceState);
    // The inflater is cloned with the context from the component manager, not used as is.
    return inflater.cloneInContext(FragmentComponentManager.c(inflater, this));
  }

  @Override
  public final Object e() {
    return getComponentManager().e();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the volatile field and the lock make sure only one manager is
    // created, even across threads.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects this fragment's members once.
   */
  protected void inject() {
    // The flag is set before the call, so both attach callbacks together inject only once.
    if (!injected) {
      injected = true;
      ((NewCardFragment_GeneratedInjector) e()).inject((NewCardFragment) UnsafeCasts.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory k() {
    return DefaultViewModelFactories.b(this, super.k());
  }
}
