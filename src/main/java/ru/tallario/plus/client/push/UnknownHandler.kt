package ru.tallario.plus.client.push

import android.content.Context

import com.google.firebase.messaging.RemoteMessage

import javax.inject.Inject

import ru.syrelio.logging.Logger

/**
 * Does nothing but log an error with the data of a [RemoteMessage] of unknown kind.
 */
class UnknownHandler @Inject constructor(private val logger: Logger) : MessageHandler {

    /**
     * Shows no notification. The log lists every data entry as "key: value" joined by ", ".
     */
    override fun handle(context: Context, message: RemoteMessage) {
        logger.log(
            IllegalArgumentException(
                "Unknown message kind received: " +
                        message.data.map { (k, v) -> "$k: $v" }.joinToString(", ")
            )
        )
    }
}
