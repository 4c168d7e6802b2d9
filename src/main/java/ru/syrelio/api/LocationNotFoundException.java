/*
 * Checked exception with no message or extra data, so callers tell it apart only by its type.
 */
package ru.syrelio.api;

public class LocationNotFoundException extends Exception {
}
