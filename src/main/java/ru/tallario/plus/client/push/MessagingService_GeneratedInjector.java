package ru.tallario.plus.client.push;

/**
 * The object from generatedComponent() is cast to this type to inject the service.
 */
public interface MessagingService_GeneratedInjector {
  void inject(MessagingService messagingService);
}
