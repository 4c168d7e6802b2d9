/*
 * Static setters that store the handler factory and push manager into a MessagingService's fields,
 * each without any check.
 */
package ru.tallario.plus.client.push;

import ru.syrelio.push.PushManager;

public abstract class MessagingService_MembersInjector {
  public static void injectMessageHandlerFactory(MessagingService instance,
      MessageHandlerFactory messageHandlerFactory) {
    instance.factory = messageHandlerFactory;
  }

  public static void injectPushManager(MessagingService instance, PushManager pushManager) {
    instance.pushManager = pushManager;
  }
}
