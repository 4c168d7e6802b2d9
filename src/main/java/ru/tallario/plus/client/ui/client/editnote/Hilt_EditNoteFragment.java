/*
 * Base class for EditNoteFragment that connects Hilt injection to the fragment lifecycle. Both
 * onAttach overloads build a context wrapper once and then inject fields through the component
 * held by a lazily created FragmentComponentManager. getContext and onGetLayoutInflater return
 * wrapped contexts, so lookups and inflated views go through this fragment's component. ViewModels
 * use Hilt's fragment factory by default.
 */
package ru.tallario.plus.client.ui.client.editnote;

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

public abstract class Hilt_EditNoteFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * ensureContext builds this lazily and this class never clears it, so every later getContext
   * returns the same wrapper.
   */
  private ContextWrapper contextWrapper;

  /**
   * Both onAttach overloads call inject, and this flag limits field injection to the first attach.
   */
  private boolean componentInjected = false;

  /**
   * Being volatile and paired with componentManagerLock allows double-checked creation in
   * componentManager. Only one manager is built, and readers outside the lock see it fully
   * constructed.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean contextFixEnabled = false;

  private final Object componentManagerLock = new Object();

  Hilt_EditNoteFragment() {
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
    // Before attach the base context is null. Unless contextFixEnabled is set, this returns null
    // rather than wrapping a null context.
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
    // The cached wrapper is tied to the first host activity. Reattaching to a different activity
    // fails here rather than keeping a wrapper and injected fields from the old host.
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
      // The flag is set before the component call, so any later attach skips injection.
      componentInjected = true;
      ((EditNoteFragment_GeneratedInjector) generatedComponent()).inject((EditNoteFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a component-aware wrapper lets views inflated for this fragment
    // reach its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the framework's default factory so that ViewModels bound in Hilt are created through
    // Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
