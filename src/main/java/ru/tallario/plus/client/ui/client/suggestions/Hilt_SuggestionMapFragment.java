package ru.tallario.plus.client.ui.client.suggestions;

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

/**
 * Injection base for SuggestionMapFragment: sets up the context wrapper once, then injects at most
 * once through the component from e().
 */
public abstract class Hilt_SuggestionMapFragment extends Fragment implements
    GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * True only after a wrapper has been created, so Q() never takes the null path once a wrapper
   * exists.
   */
  private boolean contextFixApplied = false;

  /**
   * Volatile so the double-checked creation in getComponentManager publishes a fully built manager
   * to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject(), which both K0 and L0 call.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_SuggestionMapFragment() {
    super();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.b(super.Q(), this);
      contextFixApplied = FragmentGetContextFix.a(super.Q());
    }
  }

  @Override
  public void K0(Activity activity) {
    super.K0(activity);
    // Read before ensureContextWrapper, so a first attach (null wrapper) passes and a later one
    // must map to the same activity.
    ContextWrapper wrapper = contextWrapper;
    Preconditions.c(
        wrapper == null || FragmentComponentManager.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void L0(Context context) {
    super.L0(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public Context Q() {
    // With no underlying context and no fix flag, null is returned and no wrapper is built.
    if (super.Q() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater X0(Bundle savedInstanceState) {
    LayoutInflater inflater = super.X0(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.c(inflater, this));
  }

  @Override
  public final Object e() {
    return getComponentManager().e();
  }

  /**
   * Double-checked locking: createComponentManager runs at most once per instance.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so a failed injection is not retried; the casts fail
      // unless e() implements the injector interface.
      injected = true;
      ((SuggestionMapFragment_GeneratedInjector) e()).injectSuggestionMapFragment((SuggestionMapFragment) UnsafeCasts.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory k() {
    return DefaultViewModelFactories.b(this, super.k());
  }
}
