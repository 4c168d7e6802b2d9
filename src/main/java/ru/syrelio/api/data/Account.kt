/*
 * Only read-only properties; implementations supply the kind and the id.
 */
package ru.syrelio.api.data

/**
 * An account of one AccountKind, addressed by a numeric id.
 */
interface Account {

    val kind: AccountKind

    val id: Long

}
