package ru.syrelio.api.errors

/**
 * Sealed, so every subclass lives in this package and module.
 */
sealed class ApiException : RuntimeException()
