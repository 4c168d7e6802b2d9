/*
 * A MeetingPlace known only by its name; its id is fixed to UUIDs.getNil(), so every template
 * shares one id.
 */
package ru.tallario.plus.client.ui.client.editaddress;

import java.util.UUID;

import ru.syrelio.core.UUIDs;

public class PlaceTemplate extends MeetingPlace {

    private final String name;
    private final UUID id;

    public PlaceTemplate(String name) {
        this.name = name;
        id = UUIDs.getNil();
    }

    @Override
    public UUID getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
