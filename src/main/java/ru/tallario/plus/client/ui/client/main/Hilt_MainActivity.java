package ru.tallario.plus.client.ui.client.main;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.tallario.plus.client.ui.client.ActivityBase;

/**
 * Hilt base for MainActivity. It builds the component lazily and injects once, as soon as a
 * context exists.
 */
public abstract class Hilt_MainActivity extends ActivityBase implements GeneratedComponentManagerHolder   {

     private volatile ActivityComponentManager componentManager;

     private final Object componentLock = new Object();

    private boolean injected = false;

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    Hilt_MainActivity() {

        // Inject as soon as a context is available
        registerInjector();
    }

    private void registerInjector() {
        // The listener fires inside the framework's onCreate, so injected fields are set once
        // super.onCreate returns.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
             public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandles() {
        // Runs after super.onCreate. An invalid holder is given the default creation extras before
        // any saved state handle is built.
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

     public final ActivityComponentManager componentManager() {
        // Double-checked locking. The field is volatile, so other threads never see a partly built
        // manager.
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
     * protected ActivityComponentManager createComponentManager() {
     *   return new FooComponentManager();
     * }
     * </code></pre>
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Inject the Hilt generated component into this activity.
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
        // The flag limits injection to one pass, however often inject is called.
        if (!injected) {
            injected = true;

            // The component must implement MainActivity_GeneratedInjector, or this cast throws.
            MainActivity_GeneratedInjector injector = ((MainActivity_GeneratedInjector) generatedComponent());

            // Holds only when the runtime object is a MainActivity.
            MainActivity uncheckedActivity = UnsafeCasts.unsafeCast(this);

            injector.inject(uncheckedActivity);

        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandles();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if initSavedStateHandles never ran.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
