/*
 * Gson adapter that stores DeliveryMode as an integer, 1 for SMS and 2 for DIAL. Reading turns any
 * other number into UNKNOWN, and writing emits 0 for every other mode, so UNKNOWN survives a round
 * trip as 0.
 */
package ru.syrelio.api;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

import ru.syrelio.api.data.DeliveryMode;

public class DeliveryModeAdapter extends TypeAdapter<DeliveryMode> {

	@Override
	public DeliveryMode read(JsonReader read) throws IOException {
		int value = read.nextInt();
		switch (value) {
			case 1: return DeliveryMode.SMS;
			case 2: return DeliveryMode.DIAL;
		}
		return DeliveryMode.UNKNOWN;
	}

	@Override
	public void write(JsonWriter out, DeliveryMode value) throws IOException {
		switch (value) {
			case SMS: out.value(1); break;
			case DIAL: out.value(2); break;
			default: out.value(0); break;
		}
	}
}
