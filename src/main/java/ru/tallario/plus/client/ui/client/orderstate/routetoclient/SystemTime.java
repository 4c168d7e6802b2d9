/*
 * Source of the current time in milliseconds that lets callers substitute the clock.
 */
package ru.tallario.plus.client.ui.client.orderstate.routetoclient;

public interface SystemTime {
    long now();
}
