/*
 * Base class for SplashFragment that connects dependency injection to the fragment lifecycle. On
 * attach it builds a context wrapper once and then injects the fields once. getContext and the
 * layout inflater both hand out that wrapper. The component manager behind injection is created
 * lazily on first use, from whichever thread asks first.
 */
package ru.tallario.plus.client.ui.client.splash;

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

abstract class Hilt_SplashFragment extends Fragment implements GeneratedComponentManagerHolder {

    private ContextWrapper wrapperContext;

    private volatile FragmentComponentManager componentManager;

    private boolean contextFixEnabled = false;

    private final Object componentLock = new Object();

    private boolean injected = false;
    
    Hilt_SplashFragment() {
    }

    /**
     * The body runs only while the wrapper is null, so the wrapper and the flag are computed once
     * per instance and shared by getContext and both onAttach overloads.
     */
    private void initWrapperContext() {
        if (wrapperContext == null) {
            wrapperContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = wrapperContext;
        // Re-attaching is allowed only to the activity the existing wrapper was built from; a
        // different activity fails the check with this message.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not"
                + " be retained.");
        initWrapperContext();
        // inject is guarded by the injected flag, so fields are set only once even if both
        // onAttach overloads run.
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initWrapperContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless the flag is set; otherwise it builds the wrapper if
        // needed and returns it in place of the raw context.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        initWrapperContext();
        return wrapperContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper, so views inflated for this fragment see the same
        // injection context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second null check under componentLock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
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

    protected void inject() {
        if (!injected) {
            injected = true;
            ((SplashFragment_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models requested without an explicit factory are
        // created through the injection component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
