/*
 * Entry with an id and a name; IdentityItemAdapter shows and filters by name.
 */
package ru.tallario.plus.client.ui.client.editaddress;

import java.util.UUID;

public interface IdentityItem {
    UUID getId();
    String getName();
}
