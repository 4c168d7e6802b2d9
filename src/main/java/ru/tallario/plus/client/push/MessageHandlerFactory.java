/*
 * Returns the MessageHandler to use for a given RemoteMessage.
 */
package ru.tallario.plus.client.push;

import com.google.firebase.messaging.RemoteMessage;

public interface MessageHandlerFactory {
    MessageHandler create(RemoteMessage message);
}
