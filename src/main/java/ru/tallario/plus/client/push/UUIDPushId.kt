package ru.tallario.plus.client.push

import java.util.UUID

/**
 * Notification identifier computed as the sum of the characters of the [id] string form.
 */
class UUIDPushId(
    private val id: UUID
) : PushId {

    /**
     * Sums char codes of the 36-character UUID string. For example, 32 hex digits at 48..102 plus
     * 4 hyphens at 45 give a total from 1716 to 3444, so different UUIDs can collide.
     */
    override fun getValue(): Int {
        return try {
            id.toString().fold(0) { acc, c -> acc + c.toInt() }
        } catch (e: Throwable) {
            777
        }
    }
}
