/*
 * A process-wide singleton. Each handle call overwrites data, and nothing but handle can change
 * it.
 */
package ru.tallario.plus.client.ui.client.acquiring

/**
 * Takes the 3-DS challenge data that ThreeDsFragment gets as its "3ds" argument and keeps it for
 * the card page. Nothing in the app opens ThreeDsFragment yet.
 */
object ThreeDsHandler {
    var data: Any? = null
        private set

    fun handle(data: Any?) {
        this.data = data
    }
}
