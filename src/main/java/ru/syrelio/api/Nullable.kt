/*
 * Wrapper that lets an absent value travel through RxJava streams, which reject null items.
 */
package ru.syrelio.api

data class Nullable<T>(val value: T?)
