/*
 * Exposes a single int value through getValue.
 */
package ru.tallario.plus.client.push;

public interface PushId {
    int getValue();
}
