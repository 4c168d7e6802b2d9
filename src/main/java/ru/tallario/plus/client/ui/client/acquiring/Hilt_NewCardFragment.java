/*
 * Base fragment that wires Hilt injection into the new-card screen. On attach it wraps the host
 * context and then injects the fragment's members once, through the component held by a lazily
 * created FragmentComponentManager. getContext and the layout inflater both hand out Hilt context
 * wrappers, so views and objects built from them resolve dependencies from this fragment's
 * component. The default view model factory is wrapped the same way. Order matters: onAttach
 * builds the wrapper before inject reaches the component, and the wrapper is then reused for the
 * fragment's lifetime.
 */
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

  /**
   * Wrapper around the host context, created once on first attach or getContext and reused after
   * that.
   */
  private ContextWrapper contextWrapper;

  /**
   * Set from isFragmentGetContextFixDisabled; when true, getContext keeps returning the stored
   * wrapper even after the host context is gone.
   */
  private boolean hasContextFix = false;

  /**
   * Volatile so that the double-checked creation in componentManager publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards inject, because both onAttach overloads call it during a single attach.
   */
  private boolean injected = false;

  Hilt_NewCardFragment() {
    super();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Callback for when the fragment is first attached to its context.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects attaching to a different activity than the one the stored wrapper was built from,
    // since the wrapper and the injected members belong to the first host.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
    ensureContextWrapper();
    inject();
  }

  /**
   * Callback for when the fragment is first attached to its context.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // Once detached, this returns null like a plain fragment unless the context-fix flag is set,
    // in which case the old wrapper is returned.
    if (super.getContext() == null && !hasContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a Hilt wrapper so that inflated views can reach this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unsynchronized check skips the lock once the manager exists, and
    // the second check stops two threads from each creating one.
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
    if (!injected) {
      // The flag is set before injecting, so a second call during the same attach does not inject
      // again.
      injected = true;
      ((NewCardFragment_GeneratedInjector) generatedComponent()).inject((NewCardFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that Hilt view models scoped to this fragment can be created.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
