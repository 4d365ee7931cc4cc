package com.lanteren.android.horizon.model.entity.serialization;

import com.lanteren.android.horizon.model.entity.Address;
import com.lanteren.android.horizon.model.entity.AddressBook;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

import unnamed.DeserializationContext;
import unnamed.ElementDeserializer;
import unnamed.JsonCodec;
import unnamed.JsonCodecBuilder;
import unnamed.JsonNode;
import unnamed.JsonObjectNode;

/**
 * Deserialize instance of {@link Address} list with a key.
 *
 */
public class AddressBookDeserializer implements ElementDeserializer<AddressBook>
{

    @Override
    public AddressBook deserialize(JsonNode json, Type typeOfT, DeserializationContext context)
    {

        // A non-object payload fails here; the book is built from the object's keys, one address
        // per key.
        JsonObjectNode jobject = json.getAsJsonObject();
        AddressBook addresses = new AddressBook();

        Set<Map.Entry<String, JsonNode>> entries = jobject.entrySet();

        // A fresh codec is built per call, so Address is read with default settings, not through
        // the caller's context.
        JsonCodec jsonCodec = new JsonCodecBuilder().build();
        for (Map.Entry<String, JsonNode> entry : entries)
        {
            Address address = jsonCodec.fromJson(entry.getValue(), Address.class);
            // The JSON key becomes the address's book id, so keys must be kept for later lookup.
            address.setAddressBookId(entry.getKey());
            addresses.add(address);
        }
        return addresses;
    }
}
