/*
 * User known only by a UUID; UserManager treats it as logged out and never persists it.
 */
package ru.syrelio.core

import java.util.UUID

data class Anonymous(override val id: UUID) : User
