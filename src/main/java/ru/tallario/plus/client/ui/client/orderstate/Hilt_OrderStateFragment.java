/*
 * Hilt support base for the order-state child fragments, placed on top of the shared fragment
 * base. It keeps its own context wrapper, get-context flag and injected flag. On attach it builds
 * the wrapper and then injects once. Unlike the order screen base, it does not own a component
 * manager; it obtains the component by casting itself to a component holder.
 */
package ru.tallario.plus.client.ui.client.orderstate;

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

import ru.tallario.plus.client.ui.client.FragmentBase;

abstract class Hilt_OrderStateFragment extends FragmentBase {
  private ContextWrapper contextWrapper2;

  private boolean contextFixApplied = false;

  private boolean injected2 = false;

  Hilt_OrderStateFragment() {

  }

  public Context getContext() {
    // As in the order screen base, returns null while detached unless the captured get-context
    // flag was true.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContext();
    return contextWrapper2;
  }

  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void ensureContext() {
    if (contextWrapper2 == null) {
      contextWrapper2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects reattachment to an activity other than the one behind the existing wrapper.
    Preconditions.checkState(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  protected void inject() {
    if (!injected2) {
      // Marks injection done first, then fetches the component through the holder interface and
      // injects the fields declared on the order-state fragment.
      injected2 = true;
      ((OrderStateFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<OrderStateFragment>unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.<OrderStateFragment>unsafeCast(this));
    }
  }
}
