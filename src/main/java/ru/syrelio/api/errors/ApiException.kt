package ru.syrelio.api.errors

/**
 * Abstract, not sealed: its subclasses in this package are Java classes, which a sealed class can't have.
 */
abstract class ApiException(message: String?) : RuntimeException(message)
