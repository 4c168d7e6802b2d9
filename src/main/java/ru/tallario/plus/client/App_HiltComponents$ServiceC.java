package ru.tallario.plus.client;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import ru.tallario.plus.client.push.MessagingService_GeneratedInjector;

/**
 * Service-scoped component that injects MessagingService's fields.
 */
public abstract class App_HiltComponents$ServiceC implements ServiceComponent, GeneratedComponent, MessagingService_GeneratedInjector {
}
