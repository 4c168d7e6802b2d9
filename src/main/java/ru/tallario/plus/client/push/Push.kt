package ru.tallario.plus.client.push

import android.content.Intent

/**
 * Content of a system notification: its [PushId], title, body and an optional intent
 * opened when the notification is clicked.
 */
data class Push(
    val id: PushId,
    val title: String,
    val body: String,
    val intent: Intent?
)
