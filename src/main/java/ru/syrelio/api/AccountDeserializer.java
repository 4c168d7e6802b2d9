/*
 * Gson adapter for the polymorphic Account type. Reading checks the "kind" field and re-reads the
 * whole object as PersonalAccount, CardAccount or CashAccount, while writing uses the value's
 * runtime class. An object without "kind" fails with a JsonParseException that quotes the
 * offending JSON.
 */
package ru.syrelio.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ru.syrelio.api.data.Account;
import ru.syrelio.api.data.AccountKind;
import ru.syrelio.api.data.CardAccount;
import ru.syrelio.api.data.CashAccount;
import ru.syrelio.api.data.PersonalAccount;

public class AccountDeserializer implements JsonDeserializer<Account>, JsonSerializer<Account> {

	@Override
	public Account deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		// getAsJsonObject throws IllegalStateException when the element is an array or a
		// primitive, before the kind check is reached.
		JsonObject jsonObject = json.getAsJsonObject();

		if (!jsonObject.has("kind")) {
			throw new JsonParseException("Can't deserialize Account: Field [kind] not exists: "+json.toString());
		}

		AccountKind kind = context.deserialize(jsonObject.get("kind"), AccountKind.class);

		switch (kind) {
			case PERSONAL: {
				return context.deserialize(json, PersonalAccount.class);
			}
			case CARD: {
				return context.deserialize(json, CardAccount.class);
			}
			// Every kind other than PERSONAL and CARD is read as CashAccount.
			default: return context.deserialize(json, CashAccount.class);
		}
	}

	@Override
	public JsonElement serialize(Account src, Type typeOfSrc, JsonSerializationContext context) {
		// Using src.getClass() instead of the declared Account type makes Gson write the
		// subclass's own fields as well.
		return context.serialize(src, src.getClass());
	}
}
