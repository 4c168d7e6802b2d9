/*
 * Picks the handler for an incoming push from the numeric kind in its data, matched against
 * MessageKind ordinals; order-state and receipt kinds get their own handlers, and all others go to
 * the unknown handler.
 */
package ru.tallario.plus.client.push

import com.google.firebase.messaging.RemoteMessage

import javax.inject.Inject

class MessageHandlerFactoryImpl @Inject constructor(
    private val unknownHandler: UnknownHandler,
    private val receiptHandler: ReceiptHandler,
    private val orderStateHandler: OrderStateHandler
) : MessageHandlerFactory {

    /**
     * A missing kind becomes 0, which matches the first constant; a number with no matching
     * ordinal becomes UNKNOWN.
     */
    private fun parseKind(message: RemoteMessage): MessageKind {
        val orderStateKind = message.data["kind"]
            ?.toInt()
            ?: 0

        return MessageKind.values()
            .find { it.ordinal == orderStateKind }
            ?: MessageKind.UNKNOWN
    }

    override fun create(message: RemoteMessage): MessageHandler {
        return when (parseKind(message)) {
            MessageKind.ORDER_STATE -> orderStateHandler

            MessageKind.RECEIPT -> receiptHandler

            else -> unknownHandler
        }
    }
}
