/*
 * Holds the static mode value that the bindings presenter compares its own mode against to pick
 * the add-card-only layout.
 */
package ru.tallario.plus.client.ui.client.acquiring;

public abstract class AcquiringMode {

    public static int DEFAULT_MODE;
}
