/*
 * Returns "й" for every number; the number argument is never read.
 */
package ru.tallario.plus.client.ui.dialogs

/**
 * The ending of a masculine ordinal written in digits, as in "4-й км".
 */
object EnumPostfix {
    @JvmStatic
    fun postfix(number: Int): String = "й"
}
