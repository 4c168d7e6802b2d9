/*
 * Pairs an integer channel id with a PushToken.
 */
package ru.syrelio.api.data

data class PushSubscription(val channelId: Int,
                            val token: PushToken)
