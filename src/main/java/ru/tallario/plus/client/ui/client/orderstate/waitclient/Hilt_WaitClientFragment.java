/*
 * Hilt base class for WaitClientFragment. On either onAttach overload it lazily builds one
 * component-aware ContextWrapper around the base context, then injects the fragment once through
 * the generated injector. getContext and the layout inflater both hand out that wrapper, so code
 * in the fragment sees the component's context rather than the raw activity.
 */
package ru.tallario.plus.client.ui.client.orderstate.waitclient;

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

public abstract class Hilt_WaitClientFragment extends ChangableOrderStateFragment {
  /**
   * Built on the first ensureContext call and reused for later attaches; getContext returns it in
   * place of the base context.
   */
  private ContextWrapper componentContext;

  /**
   * Guards inject() so that a second attach, for example through both onAttach overloads, does not
   * inject the fields twice.
   */
  private boolean injected = false;

  private boolean contextFixed = false;

  private void ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read from the same base context the wrapper is built from. It decides whether
      // getContext keeps returning the wrapper after detach.
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A repeated attach is allowed only to the same activity the existing wrapper was built from;
    // any other activity makes checkState throw with the message shown.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    // When the fragment is detached and the flag is false, this returns null just as the base
    // Fragment would, instead of the cached wrapper.
    if (super.getContext() == null && !contextFixed) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a wrapper tied to this fragment, so views inflated through it get the
    // component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so the guard holds even if injection re-enters
      // this method.
      injected = true;
      ((WaitClientFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .inject((WaitClientFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
