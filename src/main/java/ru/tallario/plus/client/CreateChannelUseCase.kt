/*
 * createChannel reads the id, name and description from string resources through the given context
 * and the sound from the tray. It then hands one ChannelInfo to registerChannel. App calls it
 * once, from onCreate.
 */
package ru.tallario.plus.client

import android.content.Context
import org.taxi42.client.R
import ru.syrelio.logging.Logger
import ru.tallario.plus.client.push.ChannelInfo
import ru.tallario.plus.client.push.NotificationTray

/**
 * Registers the notification channel that the order pushes are shown in (order_channel_id, as
 * OrderStateHandler and ReceiptHandler use it). A failure is logged, not thrown.
 */
class CreateChannelUseCase(
    private val notificationTray: NotificationTray,
    private val logger: Logger
) {
    fun createChannel(context: Context) {
        // The try also covers the resource lookups and getSoundUri, so an Exception thrown while
        // building the ChannelInfo is logged as well.
        try {
            notificationTray.registerChannel(
                ChannelInfo(
                    id = context.getString(R.string.order_channel_id),
                    name = context.getString(R.string.order_channel_name),
                    description = context.getString(R.string.order_channel_description),
                    sound = notificationTray.getSoundUri()
                )
            )
        } catch (e: Exception) {
            logger.log(e)
        }
    }
}
