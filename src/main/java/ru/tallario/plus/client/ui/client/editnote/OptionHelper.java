/*
 * Empty final class with no members or behavior.
 */
package ru.tallario.plus.client.ui.client.editnote;

public final class OptionHelper {

}
