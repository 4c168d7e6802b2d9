/*
 * Sealed load states for a list; the covariant T lets the Nothing-typed objects serve as any
 * ItemsState<T>.
 */
package ru.tallario.plus.client.ui.client.suggestions

sealed interface ItemsState<out T> {
    object None : ItemsState<Nothing>
    data class Loaded<T>(val items: List<T>) : ItemsState<T>
    object Loading : ItemsState<Nothing>
    object NetworkError : ItemsState<Nothing>
    object NotFound : ItemsState<Nothing>
}
