/*
 * A mutable bean whose id and name start as null and are replaced by the setters. getId and
 * getName fulfil IdentityItem, and NewMeetingPlace extends the class with objectId.
 */
package ru.tallario.plus.client.ui.client.editaddress;

import java.util.UUID;

/**
 * A meeting place (an entrance, a gate) at an address, as the server lists it for the address.
 */
public class MeetingPlace implements IdentityItem {

    private UUID id;
    private String name;

    @Override
    public UUID getId() {
        return id;
    }

    public void setId(UUID id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
