/*
 * Base class for the payment error dialog that gives it a component-backed context and fills its
 * injected fields once it is attached. Both onAttach overloads call ensureContext to build one
 * ContextWrapper and then injectIfNeeded, which gets the component through componentManager() and
 * passes the fragment to PaymentErrorDialogFragment_GeneratedInjector.inject. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so inflated views and lookups see the same
 * component. The component manager is created lazily under a lock and kept for the fragment's
 * lifetime.
 */
package ru.syrelio.ui.dialog.payment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ru.tallario.plus.client.ui.dialogs.CustomDialog2;

public abstract class Hilt_PaymentErrorDialogFragment extends CustomDialog2 implements GeneratedComponentManagerHolder {
    /**
     * Built once by ensureContext and kept across re-attaches; onAttach(Activity) compares its
     * activity with the new one.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    /**
     * Holds the result of isFragmentGetContextFixDisabled; getContext reads it when the fragment
     * has no base context.
     */
    private boolean contextFixApplied = false;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads can run for one attach, so this flag makes the second call skip
     * injection.
     */
    private boolean injected = false;

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The flag is set before inject runs, so a nested call cannot inject twice; the cast assumes
     * this object is a PaymentErrorDialogFragment.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((PaymentErrorDialogFragment_GeneratedInjector) generatedComponent()).inject((PaymentErrorDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity = true;
        // A wrapper left from an earlier attach must point at the same activity, otherwise
        // checkState throws with the message below.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // With no base context, returns null only while the stored flag is false; otherwise
        // returns the wrapper, building it if needed.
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
        // The cloned inflater uses a wrapper around the original, so views inflated by this dialog
        // resolve the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the volatile read skips the lock once set, and the second null check
     * inside stops two threads from each creating a manager.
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
