/*
 * Result of a data load: loading, success with possibly null data, or error.
 */
package ru.syrelio.api

sealed class DataState<out R> {

    data class Success<out T>(val data: T?) : DataState<T>()

    data class Error(val cause: Exception) : DataState<Nothing>()

    object Loading : DataState<Nothing>()

}
