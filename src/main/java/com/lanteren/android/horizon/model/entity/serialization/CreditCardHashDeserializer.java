/*
 * Builds a CreditCardHash from a JSON object keyed by card id. Each property value is decoded as a
 * CreditCard, stamped with its key as hash id, and stored under that same key. The key is also
 * copied onto the card's billing address as its address book id.
 */
package com.lanteren.android.horizon.model.entity.serialization;

import com.lanteren.android.horizon.model.entity.CreditCard;
import com.lanteren.android.horizon.model.entity.CreditCardHash;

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
 * Deserialize instance of {@link com.lanteren.android.horizon.model.entity.CreditCard} list with a key.
 *
 */
public class CreditCardHashDeserializer implements JsonDeserializer<CreditCardHash>
{

    @Override
    public CreditCardHash deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
    {

        JsonObject jobject = json.getAsJsonObject();
        CreditCardHash cards = new CreditCardHash();

        Set<Map.Entry<String, JsonElement>> entries = jobject.entrySet();

        // A default Gson decodes each card, not the passed context, so custom adapters on the
        // caller's Gson do not reach CreditCard.
        Gson jsonCodec = new GsonBuilder().create();
        for (Map.Entry<String, JsonElement> entry : entries)
        {
            CreditCard creditCard = jsonCodec.fromJson(entry.getValue(), CreditCard.class);
            creditCard.setHashId(entry.getKey());
            // The same key serves as card hash id, billing address book id and map key, which
            // keeps the three aligned.
            creditCard.getBillingAddress().setAddressBookId(entry.getKey());
            cards.add(entry.getKey(), creditCard);
        }
        return cards;
    }
}
