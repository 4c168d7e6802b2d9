/*
 * handle checks the order id and the notification payload, then showOrderNotification fills in
 * default texts, builds the MainActivity intent and hands a Push keyed by the order UUID to
 * NotificationTray, which wraps the intent in a PendingIntent.
 */
package ru.tallario.plus.client.push

import android.content.Context
import android.content.Intent

import com.google.firebase.messaging.RemoteMessage

import java.util.UUID

import javax.inject.Inject

import org.taxi42.client.R

import ru.syrelio.logging.Logger
import ru.tallario.plus.client.ui.client.main.MainActivity

/**
 * Handles [MessageKind.ORDER_STATE] messages: extracts the order id and shows a notification
 * that opens [MainActivity] for that order.
 */
class OrderStateHandler @Inject constructor(
    private val notificationTray: NotificationTray,
    private val logger: Logger
) : MessageHandler {

    private fun showOrderNotification(
        uuid: UUID,
        context: Context,
        notification: RemoteMessage.Notification
    ) {
        val body = notification.body ?: "Изменилось состояние заказа"
        val title = notification.title ?: "Получено уведомление"

        val intent = Intent(context, MainActivity::class.java)

        // CLEAR_TASK only works together with NEW_TASK: the app's existing task is cleared and
        // MainActivity starts fresh, with order_id stored as a Serializable UUID.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("order_id", uuid)
        notificationTray.show(context.getString(R.string.order_channel_id), Push(
            UUIDPushId(uuid),
            title,
            body,
            intent)
        )
    }

    override fun handle(context: Context, message: RemoteMessage) {
        // A missing key passes null to fromString, which throws, so missing and malformed ids both
        // end as a logged error and a null id.
        val orderId = runCatching {
            UUID.fromString(message.data["order_id"])
        }.onFailure {
            logger.log(IllegalArgumentException("Can't read order_id", it))
        }.getOrNull()

        val notification = message.notification

        if (orderId != null && notification != null) {
            showOrderNotification(orderId, context, notification)
        }
    }
}
