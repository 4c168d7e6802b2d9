/*
 * Only read-only properties; nothing here interprets the type number.
 */
package ru.syrelio.api.data

/**
 * An order option with int id, name, numeric type and a read-only flag.
 */
interface OrderOption {

    val id: Int

    val name: String

    val type: Int

    val readonly: Boolean

}
