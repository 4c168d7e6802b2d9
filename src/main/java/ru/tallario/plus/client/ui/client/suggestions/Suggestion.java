package ru.tallario.plus.client.ui.client.suggestions;

/**
 * Text parts of one suggestion entry: title, subtitle and address.
 */
public interface Suggestion {
    String getTitle();

    String getSubtitle();

    String getAddress();
}
