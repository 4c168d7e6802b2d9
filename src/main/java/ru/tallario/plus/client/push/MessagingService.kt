/*
 * Receives Firebase messages and token refreshes: each message goes to the handler the factory
 * picks, with the service itself as the context, and each new token is registered with the push
 * manager.
 */
package ru.tallario.plus.client.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import ru.syrelio.push.PushManager

@AndroidEntryPoint
class MessagingService : Hilt_MessagingService() {

    @Inject
    lateinit var factory: MessageHandlerFactory

    @Inject
    lateinit var pushManager: PushManager

    override fun onMessageReceived(message: RemoteMessage) {
        factory.create(message).handle(this, message)
    }

    /** Passes a refreshed token to the push manager. */
    override fun onNewToken(token: String) {
        pushManager.register(token)
    }
}
