/*
 * An Account with an id and a nullable Balance.
 */
package ru.syrelio.api.data

data class PersonalAccount(
        override val id: Long,
        val balance: Balance?) : Account {
    /**
     * Declared in the body, so the data class equals, hashCode and copy ignore kind.
     */
    override val kind = AccountKind.PERSONAL
}
