/*
 * Constant holder; RUBLE_SIGN holds the Unicode ruble currency character.
 */
package ru.tallario.plus.client;

public abstract class Constants {

    public static final Character RUBLE_SIGN = '\u20BD';
}
