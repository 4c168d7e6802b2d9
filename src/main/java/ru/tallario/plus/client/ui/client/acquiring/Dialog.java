package ru.tallario.plus.client.ui.client.acquiring;

public interface Dialog {
    /**
     * Returns the builder that makes the fragment for this dialog.
     */
    DialogBuilder getBuilder();
}
