/*
 * Supplies wall-clock milliseconds since the Unix epoch through System.currentTimeMillis.
 */
package ru.tallario.plus.client.ui.client.orderstate.routetoclient;

public class SystemTimeImpl implements SystemTime {
    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
