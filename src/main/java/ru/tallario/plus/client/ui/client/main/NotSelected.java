/*
 * List entry whose name is supplied per instance, while its id is always the shared
 * NOT_SELECTED_ID constant.
 */
package ru.tallario.plus.client.ui.client.main;

import java.util.UUID;

import ru.tallario.plus.client.ui.client.editaddress.IdentityItem;

/**
 * Представляет заглушку для элемента списка
 */
class NotSelected implements IdentityItem {

    /**
     * Public, so callers can compare an item's id against it.
     */
    public static final UUID NOT_SELECTED_ID = UUID.fromString("cbd1bcb0-a798-489f-b789-99e5253f0c23");

    private String name;

    NotSelected(String name){
        this.name = name;
    }

    @Override
    public UUID getId() {
        return NOT_SELECTED_ID;
    }

    @Override
    public String getName() {
        return name;
    }
}
