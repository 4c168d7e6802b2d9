/*
 * handle needs both ids and a notification payload; showReceiptNotification then builds a
 * navigation deep link to the receipt destination and passes it to NotificationTray as the
 * explicit click intent.
 */
package ru.tallario.plus.client.push

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle

import androidx.navigation.NavDeepLinkBuilder

import com.google.firebase.messaging.RemoteMessage

import java.util.UUID

import javax.inject.Inject

import org.taxi42.client.R

import ru.syrelio.logging.Logger

/**
 * Handles [MessageKind.RECEIPT] messages: extracts the order and receipt ids and shows a notification
 * that opens the receipt screen.
 */
class ReceiptHandler @Inject constructor(
    private val notificationTray: NotificationTray,
    private val logger: Logger
) : MessageHandler {

    private fun showReceiptNotification(
        orderId: UUID,
        receiptId: UUID,
        context: Context,
        notification: RemoteMessage.Notification
    ) {
        val body = notification.body ?: ""
        val title = notification.title ?: "Получено уведомление"

        val args = Bundle().apply {
            putSerializable("receipt_id", receiptId)
            putSerializable("order_id", orderId)
        }

        // The PendingIntent builds a back stack through the main graph down to nav_receipt and
        // delivers args to that destination.
        val intent: PendingIntent = NavDeepLinkBuilder(context)
            .setGraph(R.navigation.main)
            .setDestination(R.id.nav_receipt)
            .setArguments(args)
            .createPendingIntent()


        // The Push carries no intent, so the tray uses the explicit one; because it is keyed by
        // the order UUID in the order channel, it replaces any order-state notification for the
        // same order.
        notificationTray.show(
            context.getString(R.string.order_channel_id),
            Push(
                UUIDPushId(orderId),
                title,
                body,
                null
            ),
            intent
        )
    }

    override fun handle(context: Context, message: RemoteMessage) {
        val orderId = runCatching {
            UUID.fromString(message.data["order_id"])
        }.onFailure {
            logger.log(IllegalArgumentException("Can't read order_id", it))
        }.getOrNull()

        // The ids are parsed independently, so a message with both ids bad logs two errors.
        val receiptId = runCatching {
            UUID.fromString(message.data["receipt_id"])
        }.onFailure {
            logger.log(IllegalArgumentException("Can't read receipt_id", it))
        }.getOrNull()

        val notification = message.notification

        if (orderId != null && receiptId != null && notification != null) {
            showReceiptNotification(orderId, receiptId, context, notification)
        }
    }
}
