/*
 * Base for OnWayFragment that adds Hilt injection: attaching wraps the host context in a fragment
 * component context and injects the fragment once through OnWayFragment_GeneratedInjector.
 * getContext and onGetLayoutInflater hand out wrappers around the component, so views the fragment
 * inflates also reach it.
 */
package ru.tallario.plus.client.ui.client.orderstate.onway;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ru.tallario.plus.client.ui.client.orderstate.OrderStateFragment;

public abstract class Hilt_OnWayFragment extends OrderStateFragment {
  private ContextWrapper componentContext;
  private boolean disableGetContextFix = false;
  private boolean injected3 = false;

  /**
   * The wrapper and the fix flag are created once per instance and reused on later attaches.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A repeated attach must be to the same activity; otherwise it throws, because the stored
    // wrapper would belong to the old one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // While detached this returns null like a plain fragment, unless the fix is disabled, in which
    // case the stored wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  protected void inject() {
    // Both onAttach overloads call this, and attach can repeat, so the flag limits injection to
    // once.
    if (!injected3) {
      injected3 = true;
      ((OnWayFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((OnWayFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
