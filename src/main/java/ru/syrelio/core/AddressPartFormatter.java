/*
 * Strategy for rendering one GeoPart of an address as a string.
 */
package ru.syrelio.core;

import ru.syrelio.api.data.GeoPart;

public interface AddressPartFormatter {
    public String formatPart(GeoPart part);
}
