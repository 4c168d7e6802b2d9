/*
 * Turns one address part into display text. A level-4 part or an untyped part shows only its name,
 * and any other part joins its name and type name with a space, in the order the type's placement
 * sets.
 */
package ru.syrelio.addressing;

import ru.syrelio.api.data.GeoPart;
import ru.syrelio.api.data.GeoType;
import ru.syrelio.core.AddressPartFormatter;
import ru.syrelio.core.ArgumentNullException;

public class CityFormatter implements AddressPartFormatter {

	@Override
	public String formatPart(GeoPart addressPart) {
		if (addressPart == null) throw new ArgumentNullException("addressPart");
		StringBuilder b = new StringBuilder();
		if (addressPart.getLevel() == 4) {
			b.append(addressPart.getName());
		} else {
			GeoType type = addressPart.getType();
			if (type == null) {
				b.append(addressPart.getName());
			} else {
				// Placements other than these two append nothing, so the result is an empty
				// string; e.g. type "town" placed before the name "Ash" gives "town Ash".
				switch (type.getPlacement()) {
					case BEFORE_NAME : b.append(String.format("%s %s", type.getName(), addressPart.getName())); break;
					case AFTER_NAME : b.append(String.format("%s %s", addressPart.getName(), type.getName())); break;
				}
			}
		}
		return b.toString();
	}
}
