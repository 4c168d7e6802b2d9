/*
 * Base class for EditTimeFragment that connects Hilt injection to the fragment lifecycle.
 * Attaching wraps the host context once and then injects fields through the component from a
 * lazily built FragmentComponentManager. getContext and onGetLayoutInflater return the wrapped
 * context, so dependency lookups and inflated views resolve through this fragment's component.
 * Default ViewModel creation goes through Hilt's fragment factory.
 */
package ru.tallario.plus.client.ui.client.edittime;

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

public abstract class Hilt_EditTimeFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Filled by the first ensureContext call and not cleared in this class, so every later
   * getContext returns this same wrapper.
   */
  private ContextWrapper contextWrapper;

  /**
   * Prevents a second injection when the fragment is attached again or both onAttach overloads
   * run.
   */
  private boolean componentInjected = false;

  /**
   * Volatile plus componentManagerLock gives double-checked lazy creation: one manager is built,
   * and unlocked readers see it complete.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean contextFixEnabled = false;

  private final Object componentManagerLock = new Object();

  Hilt_EditTimeFragment() {
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach the base context is null, and unless contextFixEnabled is set this returns
    // null rather than wrapping it.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Throws if the existing wrapper was built for a different activity, since the cached wrapper
    // and injected fields belong to the first host.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  protected void inject() {
    if (!componentInjected) {
      // The flag is set before injecting, so a later attach skips injection.
      componentInjected = true;
      ((EditTimeFragment_GeneratedInjector) generatedComponent()).inject((EditTimeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a component-aware context so views inflated here can reach the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the base default factory for ViewModels bound in Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
