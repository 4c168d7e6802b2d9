/*
 * Hilt support base for the order screen fragment. On attach, it builds a Hilt context wrapper
 * around the host context and then runs field injection once. It also wraps the layout inflater
 * and the default view-model factory so that both resolve dependencies through the fragment's
 * component. The component manager is created lazily on first use, and that component supplies the
 * injector. getContext hands out the wrapper rather than the raw host context.
 */
package ru.tallario.plus.client.ui.client.orderstate;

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

abstract class Hilt_OrderFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Holds the result of the fragment get-context flag check, read when the wrapper is first built;
   * getContext uses it to decide whether to return null once the base context is gone.
   */
  private boolean contextFixApplied = false;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  Hilt_OrderFragment() {

  }

  /**
   * Ensures fragment-level injection has been performed.
   *
   * <p>This can safely be called multiple times.
   */
  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a second attach or a nested call does not
      // inject twice.
      injected = true;
      ((OrderFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.<OrderFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // While the base context is null, returns null unless the captured flag was true; otherwise
    // the wrapper is created if needed and returned instead of the raw context.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a Hilt context wrapper so views inflated by this fragment see the
    // fragment-scoped component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if the fragment is attached a second time to a different activity than the one its
    // existing wrapper belongs to.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked lock on a volatile field, so concurrent callers build exactly one component
    // manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
