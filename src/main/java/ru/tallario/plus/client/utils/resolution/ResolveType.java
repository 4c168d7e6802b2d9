/*
 * DialogUIResolution only tests whether a value is in the set, so declaration order does not
 * matter.
 */
package ru.tallario.plus.client.utils.resolution;

/**
 * What to do with an error: log it, show it in a dialog, or both (LOG_DIALOG).
 */
public enum ResolveType {
    LOG,
    LOG_DIALOG,
    SHOW_DIALOG
}
