/*
 * Turns a subject of Nullable wrappers into a stream of only the present values, unwrapped.
 */
package ru.syrelio.api

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

fun <T : Any> BehaviorSubject<Nullable<T>>.notNullValues(): Observable<T> {
    return filter { it.value != null }.map { it.value!! }
}
