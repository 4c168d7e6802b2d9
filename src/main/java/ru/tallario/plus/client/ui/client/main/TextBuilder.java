/*
 * Append-then-build text accumulator that RouteCostString fills and turns into a CharSequence.
 */
package ru.tallario.plus.client.ui.client.main;

public interface TextBuilder {
    void append(CharSequence value);

    CharSequence build();
}
