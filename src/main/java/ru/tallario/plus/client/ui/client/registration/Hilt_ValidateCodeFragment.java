/*
 * Hilt base for ValidateCodeFragment. Attaching builds one component-aware context wrapper and
 * then injects the fragment a single time. The injection uses a component obtained from a
 * FragmentComponentManager that is created on first use under double-checked locking. The wrapper
 * is returned by getContext and passed into a cloned layout inflater, and view model creation goes
 * through Hilt's fragment factory.
 */
package ru.tallario.plus.client.ui.client.registration;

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

abstract class Hilt_ValidateCodeFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created on the first initComponentContext call and reused afterwards, including by getContext.
   */
  private ContextWrapper componentContext;

  /**
   * volatile so the unsynchronized check in componentManager() never observes a half-built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean contextFixed = false;

  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured alongside the wrapper; when false, getContext reports null once the fragment has
      // no base context.
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Fails when a repeated attach comes from a different activity than the one the existing
    // wrapper was built on.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectFragment();
  }

  @Override
  public Context getContext() {
    // Returns null, as a detached Fragment would, unless the flag allows the cached wrapper to be
    // returned.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses a wrapper bound to this fragment, so inflated views get the component-aware
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Checked once without the lock and again inside it, so concurrent first calls still yield a
    // single manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if(componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager; {@link #componentManager()} caches the result.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    if (!injected) {
      // Setting the flag before the cast and inject call keeps repeated attaches from injecting
      // again.
      injected = true;
      ((ValidateCodeFragment_GeneratedInjector) generatedComponent()).inject((ValidateCodeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory delegates to the default factory for view models it does not
    // provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
