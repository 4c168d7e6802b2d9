package ru.syrelio.api

import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends the caller until c() returns, run under Dispatchers.b().
 */
suspend fun <T : Any> Observable<T>.await(): T = withContext(Dispatchers.b()) {
    c()
}
