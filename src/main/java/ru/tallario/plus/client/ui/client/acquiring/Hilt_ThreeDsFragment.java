/*
 * Base fragment that wires Hilt injection into the three-DS screen. Attaching wraps the host
 * context once and then injects the fragment's members through a component from a lazily built
 * FragmentComponentManager. Both getContext and onGetLayoutInflater expose Hilt context wrappers,
 * so anything created from them resolves dependencies against this fragment's component, and view
 * models come from a Hilt-aware factory. Attach must come first: it creates the wrapper that later
 * getContext calls return, and it triggers the single injection.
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

public abstract class Hilt_ThreeDsFragment extends Fragment implements GeneratedComponentManagerHolder {

  /**
   * Created once, on first attach or getContext, and returned from getContext from then on.
   */
  private ContextWrapper contextWrapper;

  /**
   * Holds the result of isFragmentGetContextFixDisabled; when true, getContext returns the wrapper
   * even after detach.
   */
  private boolean hasContextFix = false;

  /**
   * Volatile, so a thread that sees it non-null also sees the fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Dedicated lock for creating the component manager, so no outside code can hold it.
   */
  private final Object componentLock = new Object();

  /**
   * Records whether injection has run, since each attach path calls inject.
   */
  private boolean injected = false;

  Hilt_ThreeDsFragment() {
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
    // A second attach to another activity fails here, because the stored wrapper and the injected
    // members are tied to the first activity.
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
    // With no host context this matches a plain fragment and returns null, unless the context-fix
    // flag keeps the stale wrapper in use.
    if (super.getContext() == null && !hasContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a Hilt wrapper lets views inflated for this fragment obtain its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // The first check avoids locking once created; the check repeated inside the lock prevents a
    // second manager being built by a racing thread.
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
    // The flag is set first, so onAttach(Activity) and onAttach(Context) together inject only once.
    if (!injected) {
      injected = true;
      ((ThreeDsFragment_GeneratedInjector) generatedComponent()).inject((ThreeDsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is wrapped so that Hilt view models tied to this fragment can be
    // provided.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
