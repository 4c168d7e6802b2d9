/*
 * Contract for a one-step setup action that consumes a value of type T.
 */
package ru.tallario.plus.client.data.manager;

public interface Initializer<T> {
    void initialize(T value);
}
