/*
 * Base class for PaymentMethodBottomSheet that adds Hilt injection to a BottomSheetDialogFragment.
 * On attach it wraps the host context once and then injects fields through the component of a
 * lazily created FragmentComponentManager. Wrapped contexts come back from getContext and
 * onGetLayoutInflater, so the sheet's views and lookups resolve through its component. ViewModels
 * default to Hilt's fragment factory.
 */
package ru.tallario.plus.client.ui.client.editpayment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PaymentMethodBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * ensureContext creates this lazily and this class never clears it, so getContext returns the
   * same wrapper for the sheet's lifetime.
   */
  private ContextWrapper contextWrapper;

  /**
   * Both onAttach overloads reach inject, and this flag lets field injection happen only once.
   */
  private boolean componentInjected = false;

  /**
   * Paired with componentManagerLock for double-checked creation. The volatile write publishes a
   * fully built manager to threads that skip the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean contextFixEnabled = false;

  private final Object componentManagerLock = new Object();

  Hilt_PaymentMethodBottomSheet() {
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
    // While the sheet is detached the base context is null, and unless contextFixEnabled is set
    // the result is null rather than a wrapper.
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
    // The wrapper cached by an earlier attach must belong to this same activity, otherwise the
    // state check throws.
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
      // The flag is set before the component call, so later attaches do not inject again.
      componentInjected = true;
      ((PaymentMethodBottomSheet_GeneratedInjector) generatedComponent()).inject((PaymentMethodBottomSheet) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a component-aware wrapper so that views inflated inside the
    // sheet can reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes ViewModel creation through Hilt, falling back to the dialog fragment's own default
    // factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
