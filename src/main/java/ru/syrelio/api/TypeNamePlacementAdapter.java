/*
 * Gson adapter that stores GeoTypePlacement as an integer, 1 for BEFORE_NAME and 2 for AFTER_NAME.
 * Reading maps any other number, such as 0 or 7, to NONE, and writing emits 0 for any other
 * placement, so NONE survives a round trip as 0.
 */
package ru.syrelio.api;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

import ru.syrelio.api.data.GeoTypePlacement;

public class TypeNamePlacementAdapter extends TypeAdapter<GeoTypePlacement> {
    @Override
    public GeoTypePlacement read(JsonReader read) throws IOException {
        int value = read.nextInt();
        switch (value) {
            case 1: return GeoTypePlacement.BEFORE_NAME;
            case 2: return GeoTypePlacement.AFTER_NAME;
        }
        return GeoTypePlacement.NONE;
    }

    @Override
    public void write(JsonWriter out, GeoTypePlacement value) throws IOException {
        switch (value) {
            case BEFORE_NAME: out.value(1); break;
            case AFTER_NAME: out.value(2); break;
            default: out.value(0); break;
        }
    }
}
