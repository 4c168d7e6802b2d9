/*
 * Logging sink for throwables.
 */
package ru.syrelio.logging;

public interface Logger {
    void log(Throwable t);

    /**
     * error simply calls log unless an implementation overrides it.
     */
    default void error(Throwable t) {
        log(t);
    }
}
