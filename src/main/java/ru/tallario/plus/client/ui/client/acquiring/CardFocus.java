package ru.tallario.plus.client.ui.client.acquiring;

/**
 * Allows to set focus on a card field.
 */
public enum CardFocus {

    /**
     * Each constant maps to exactly one input id in CardFocusAdapter.focusField.
     */
    PAN,
    MONTH,
    YEAR,
    CVC
}
