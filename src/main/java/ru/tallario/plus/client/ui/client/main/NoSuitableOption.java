/*
 * Fixed list entry whose id and name never vary: every instance reports the same hard-coded UUID
 * and the same Russian prompt text.
 */
package ru.tallario.plus.client.ui.client.main;

import java.util.UUID;

import ru.tallario.plus.client.ui.client.editaddress.IdentityItem;

class NoSuitableOption implements IdentityItem {

    @Override
    public UUID getId() {
        return id;
    }

    @Override
    public String getName() {
        return "Нет подходящего варианта?";
    }

    private final UUID id = UUID.fromString("a89601d5-7a75-4d45-b425-f145741a48fb");
}
