/*
 * Turns a JSON object whose property names are keys and whose values are address objects into an
 * AddressBook. It makes one Address per property and tags each with the key it was stored under.
 * Gson calls deserialize when this adapter is registered for AddressBook.
 */
package com.lanteren.android.horizon.model.entity.serialization;

import com.lanteren.android.horizon.model.entity.Address;
import com.lanteren.android.horizon.model.entity.AddressBook;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Deserialize instance of {@link Address} list with a key.
 *
 */
public class AddressBookDeserializer implements JsonDeserializer<AddressBook>
{

    @Override
    public AddressBook deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {

        // Throws IllegalStateException if the input is not a JSON object, for example an array.
        JsonObject jobject = json.getAsJsonObject();
        AddressBook addresses = new AddressBook();

        Set<Map.Entry<String, JsonElement>> entries = jobject.entrySet();

        // A fresh default Gson decodes each value, so adapters registered on the calling Gson are
        // not applied to Address, and the passed context goes unused.
        Gson jsonCodec = new GsonBuilder().create();
        for (Map.Entry<String, JsonElement> entry : entries)
        {
            Address address = jsonCodec.fromJson(entry.getValue(), Address.class);
            // For {"home": {...}} the decoded Address gets address book id "home".
            address.setAddressBookId(entry.getKey());
            addresses.add(address);
        }
        return addresses;
    }
}
