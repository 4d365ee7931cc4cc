/*
 * Wraps a HashMap from card number to card; adding a number that is already present replaces the
 * earlier card. getHashMap returns the live map.
 */
package com.lanteren.android.horizon.model.entity;

import java.util.HashMap;

public class CreditCardHash {

    private final HashMap<String, CreditCard> creditCards = new HashMap<>();

    public void add(String cardNumber, CreditCard creditCard) {
        this.creditCards.put(cardNumber, creditCard);
    }

    public HashMap<String, CreditCard> getHashMap() {
        return creditCards;
    }
}
