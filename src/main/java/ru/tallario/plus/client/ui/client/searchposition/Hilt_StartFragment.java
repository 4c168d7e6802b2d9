/*
 * Base class that connects StartFragment to Hilt dependency injection. On attach it builds a
 * context wrapper tied to the fragment's component and injects the fragment once. getContext and
 * the layout inflater then hand out that wrapper, so lookups and inflated views see the fragment's
 * component. The component manager is created lazily, guarded by a lock for access from several
 * threads.
 */
package ru.tallario.plus.client.ui.client.searchposition;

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

abstract class Hilt_StartFragment extends Fragment implements GeneratedComponentManagerHolder {
 /**
  * volatile, so the double-checked creation in componentManager() hands other threads a fully
  * built manager.
  */
 private volatile FragmentComponentManager componentManager;

 private final Object componentManagerLock = new Object();

 /**
  * Set from FragmentGetContextFix. It decides whether getContext() may still hand out the wrapper
  * when the base context is null.
  */
 private boolean contextFixed = false;

 /**
  * Lets injectFragment run only once, even when both onAttach overloads run.
  */
 private boolean injected = false;

 private ContextWrapper componentContext;

 /**
  * Builds the wrapper only when none exists, so every later attach or getContext call keeps the
  * first wrapper.
  */
 private void initComponentContext() {
  if (componentContext == null) {
   componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
   contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
  }
 }
 
 @Override
 public void onAttach(Activity activity) {
  super.onAttach(activity);
  ContextWrapper contextWrapper = componentContext;
  // A repeated attach is allowed only to the same activity, because the existing wrapper and the
  // injected fields belong to the first one.
  Preconditions.checkState(
      contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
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
  // Before attach, super.getContext() is null, so unless contextFixed is set this returns null
  // instead of a wrapper around a missing base.
  if (super.getContext() == null && !contextFixed) {
   return null;
  } else {
   initComponentContext();
   return componentContext;
  }
 }

 @Override
 public LayoutInflater onGetLayoutInflater(Bundle base) {
  LayoutInflater inflater = super.onGetLayoutInflater(base);
  // Clones the inflater over a component-aware wrapper so that views inflated for this fragment
  // can reach its dependencies.
  return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
 }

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

 protected FragmentComponentManager createComponentManager() {
  return new FragmentComponentManager(this);
 }

 /**
  * The flag is set before the cast to StartFragment_GeneratedInjector and the inject call that
  * fill this fragment's fields.
  */
 protected void injectFragment() {
  if (!injected) {
   injected = true;
   ((StartFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
  }
 }

 @Override
 public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  // Wraps the default factory so that ViewModels requested from this fragment are built through
  // Hilt's factory.
  return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
 }
}
