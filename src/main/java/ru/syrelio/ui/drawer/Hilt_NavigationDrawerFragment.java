/*
 * Base class for the navigation drawer that wraps the fragment's context around its component and
 * injects NavigationDrawerFragment when it attaches. onAttach first checks, in the Activity
 * overload, that a re-attach targets the same activity, then builds the wrapper with ensureContext
 * and calls injectIfNeeded. Injection asks componentManager() for the component, which is created
 * once under a lock, and casts it to NavigationDrawerFragment_GeneratedInjector. getContext, the
 * layout inflater and the default ViewModel factory are all routed through this component.
 */
package ru.syrelio.ui.drawer;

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

abstract class Hilt_NavigationDrawerFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    /**
     * Set from isFragmentGetContextFixDisabled the first time the wrapper is built; decides
     * whether getContext may return null.
     */
    private boolean contextFixApplied = false;
    private final Object componentManagerLock = new Object();
    /**
     * Stays true after the first injection, so the later onAttach calls do nothing more.
     */
    private boolean injected = false;

    /**
     * Runs its body only while contextWrapper is null, so the first attached context is the one
     * that gets wrapped.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity = true;
        // If a wrapper already exists and its activity differs from the one now attaching,
        // checkState fails and the attach throws.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Before attach, a false flag yields null; otherwise the existing or newly built wrapper
        // is returned.
        if (super.getContext() == null) {
            if (!this.contextFixApplied) {
                return null;
            }
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into a wrapper lets views inflated for the drawer resolve the same
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * The flag is raised before inject is called; the unsafe cast relies on this object being a
     * NavigationDrawerFragment.
     */
    protected void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((NavigationDrawerFragment_GeneratedInjector) generatedComponent()).inject((NavigationDrawerFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's default factory so ViewModels created through it are served by this
        // fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Only the first caller to find the field null inside the lock creates the manager; the
     * volatile field makes it visible to later readers.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
