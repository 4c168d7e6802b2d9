/*
 * Unchecked exception that AddressSplitter throws when no part has the requested level.
 */
package ru.syrelio.addressing

class LevelNotFoundException(message: String): RuntimeException(message)
