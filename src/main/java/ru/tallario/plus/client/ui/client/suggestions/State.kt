/*
 * Lookup outcome: nothing yet, a found value, or not found.
 */
package ru.tallario.plus.client.ui.client.suggestions

sealed interface State<T> {
    object None : State<Nothing>

    data class Success<T>(val result: T) : State<T>

    object NotFound : State<Nothing>
}
