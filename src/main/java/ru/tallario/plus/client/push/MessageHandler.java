/*
 * Handles one received Firebase RemoteMessage using an Android Context.
 */
package ru.tallario.plus.client.push;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public interface MessageHandler {
    void handle(Context context, RemoteMessage message);
}
