package ru.tallario.plus.client;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import ru.tallario.plus.client.ui.client.main.MainActivity_GeneratedInjector;

/**
 * Activity-scoped Hilt component. It also injects MainActivity and supplies view model factories
 * and fragment component builders.
 */
public abstract class App_HiltComponents$ActivityC implements ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent, MainActivity_GeneratedInjector {
}
