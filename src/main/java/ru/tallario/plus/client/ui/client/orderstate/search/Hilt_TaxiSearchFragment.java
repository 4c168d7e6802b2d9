/*
 * Wraps the host context in a component-aware ContextWrapper and injects TaxiSearchFragment once
 * attached. Both onAttach overloads build the wrapper and then inject. getContext and
 * onGetLayoutInflater return wrapped contexts, so resolution goes through
 * FragmentComponentManager. The injected6 flag limits injection to one run per instance, even if
 * both overloads run.
 */
package ru.tallario.plus.client.ui.client.orderstate.search;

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

import ru.tallario.plus.client.ui.client.orderstate.ChangableOrderStateFragment;

abstract class Hilt_TaxiSearchFragment extends ChangableOrderStateFragment {
  private ContextWrapper componentContext;

  private boolean contextFixed = false;

  private boolean injected6 = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // ensureContext never replaces an existing wrapper, so reattaching to another activity would
    // keep the first; this check refuses that case.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Returns null before attach, unless contextFixed is true. With contextFixed true, the
    // existing wrapper is returned even after the base context is gone.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  private void ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Evaluated once, together with the wrapper, against the base context.
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get the fragment-component context instead of the plain activity.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  protected void inject() {
    // Prevents a second injection when onAttach runs more than once.
    if (!injected6) {
      injected6 = true;
      ((TaxiSearchFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((TaxiSearchFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
