/*
 * Base class for OrderDetailsFragment that performs field injection once on attach and supplies
 * contexts wrapped by FragmentComponentManager. ensureContext creates the wrapper on the first
 * attach. inject then asks componentManager for the component, casts it to
 * OrderDetailsFragment_GeneratedInjector and passes itself in. getContext, onGetLayoutInflater and
 * the view-model factory all route through the same component manager. inject casts this to
 * OrderDetailsFragment and the constructor is package-private, so the subclass must be that class
 * in this package.
 */
package ru.tallario.plus.client.ui.client.orderdetails;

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

public abstract class Hilt_OrderDetailsFragment extends Fragment implements GeneratedComponentManagerHolder   {

     /**
      * Read without the lock once set; volatile guarantees that the published manager is fully
      * constructed.
      */
     private volatile FragmentComponentManager componentManager;

     private ContextWrapper contextWrapper;

    /**
     * Copied from isFragmentGetContextFixDisabled at the first ensureContext, it decides whether
     * getContext may answer when the base context is null.
     */
    private boolean hasContextFix = false;

    private final Object componentLock = new Object();

    private boolean injected = false;

    Hilt_OrderDetailsFragment() { }

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed together with the wrapper and never refreshed, matching the wrapper's
            // single creation.
            hasContextFix =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Passes on the first attach. On a later attach it throws unless the wrapper's activity is
        // the same one, since the wrapper itself is never rebuilt.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both calls do nothing if onAttach(Activity) already ran during super.onAttach.
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Without a base context, return null unless the context fix flag is set
        if (super.getContext() == null && !hasContextFix) {
            return null;
        }
        // Only a true flag lets a null base context reach this point, and the old wrapper is then
        // handed back.
        ensureContext();
        return contextWrapper;
    }

     @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return
                inflater.cloneInContext(
                        FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
     public final Object generatedComponent() { return componentManager().generatedComponent(); }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the re-check inside the lock stops two threads that both saw
        // null from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
   * Creates the component manager. This method can be overridden to create a component manager
   * without caching it in a field, e.g.
   *
   * <pre><code>
   * {@literal @}Override
   * protected FragmentComponentManager createComponentManager() {
   *   return new FooComponentManager();
   * }
   * </code></pre>
   */
     protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
   * Inject the Hilt generated component into this fragment.
   *
   * <p>To opt out of Hilt, override this method with an implementation that does nothing.
   * <pre><code>
   * {@literal @}Override
   * protected void inject() {
   *   // do nothing
   * }
   * </code></pre>
   */
    protected void inject() {
        if (!injected) {
            // Marked first, so even if the injector throws, this object is never injected again.
            injected = true;

            OrderDetailsFragment_GeneratedInjector injector = ((OrderDetailsFragment_GeneratedInjector) generatedComponent());

            OrderDetailsFragment uncheckedActivity = UnsafeCasts.unsafeCast(this);

            injector.inject(uncheckedActivity);

        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
