package ru.tallario.plus.client.ui.client.acquiring;

public interface DialogService {

    /**
     * How the dialog is displayed is left to the implementation.
     */
    void show(Dialog dialog);
}
