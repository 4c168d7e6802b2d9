package ru.syrelio.api

import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends the caller until blockingFirst() returns, run under Dispatchers.IO.
 */
suspend fun <T : Any> Observable<T>.await(): T = withContext(Dispatchers.IO) {
    blockingFirst()
}
