/*
 * Wraps the system notification manager: channels are registered from ChannelInfo, then show
 * builds a tray entry for a Push in a chosen channel. The push id serves as both the notification
 * id and the request code of the click intent built from the push's own intent, so a later push
 * with the same id replaces the tray entry and refreshes that intent.
 */
package ru.tallario.plus.client.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_ONE_SHOT
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import org.taxi42.client.R

/**
 * Creates notification channels and shows push notifications in the system tray.
 */
class NotificationTray(private val context: Context) {

    private val iconRes = R.drawable.ic_silhouette

    /**
     * Below API 26 channels do not exist, so nothing is created and the sound set on the builder
     * in show applies instead.
     */
    private fun createChannel(info: ChannelInfo, manager: NotificationManager) {
        if (isOreoOrLater()) {
            val channel = NotificationChannel(
                info.id,
                info.name,
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = info.description
                // With a sound, the channel keeps default importance and vibrates; without one, it
                // drops to low importance, which makes no sound. Android ignores later sound and
                // vibration changes to an existing channel id.
                when {
                    info.sound != null -> {
                        setSound(info.sound, Notification.AUDIO_ATTRIBUTES_DEFAULT)
                        lightColor = Color.BLUE
                        enableVibration(true)
                    }
                    else -> importance = NotificationManager.IMPORTANCE_LOW
                }
            }
            manager.createNotificationChannel(channel)
        }
    }

    private fun loadLargeIcon(resources: Resources): Bitmap {
        return BitmapFactory.decodeResource(
            resources,
            R.mipmap.ic_launcher
        )
    }

    private fun getNotificationManager(context: Context): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private fun isOreoOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    fun registerChannel(channel: ChannelInfo) {
        createChannel(channel, getNotificationManager(context))
    }

    fun getSoundUri(): Uri = Uri.parse("android.resource://${context.packageName}/raw/push")

    /**
     * Renders push as Android notification in given channel.
     * @param channelId id of the notification channel.
     * @param push push content rendered in tray.
     * @param intent optional intent opened on notification click; the push's own intent is used otherwise.
     */
    fun show(channelId: String, push: Push, intent: PendingIntent? = null) {
        val resources = context.resources
        val largeIcon = loadLargeIcon(resources)
        val notificationManager = getNotificationManager(context)

        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(iconRes)
            .setLargeIcon(largeIcon)
            .setContentTitle(push.title)
            .setContentText(push.body)
            .setSound(getSoundUri())
            .setAutoCancel(true)

        // For UUIDPushId this is the sum of the UUID string's character codes, so pushes about one
        // order share an id.
        val notificationId = push.id.value
        if (intent != null) {
            builder.setContentIntent(intent)
        } else if (push.intent != null) {
            // Built only when no explicit intent is given; FLAG_UPDATE_CURRENT swaps new extras
            // into an existing PendingIntent with the same request code, and FLAG_ONE_SHOT lets it
            // fire once.
            builder.setContentIntent(
                PendingIntent.getActivity(
                    context,
                    notificationId,
                    push.intent,
                    FLAG_ONE_SHOT or FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
                )
            )
        }

        notificationManager.notify(notificationId, builder.build())
    }
}
