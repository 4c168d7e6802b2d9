package ru.tallario.plus.client.push

import android.net.Uri

/**
 * Push notification channel information.
 */
data class ChannelInfo(
    val id: String,
    val name: String,
    val description: String,
    val sound: Uri?
)
