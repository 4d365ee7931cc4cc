/*
 * Holds a stored payment card and maps it to and from a database row. The billing address is not
 * copied into the card's row: getAsContentValues saves only its repositoryId, and the Cursor
 * constructor resolves that id back to an Address through AddressMapper.findByRepositoryId. For
 * the link to come back after a round trip, the address must be one that this mapper can find by
 * that id.
 */
package com.lanteren.android.horizon.model.entity;

import android.content.ContentValues;
import android.database.Cursor;


public class CreditCard {

    public static final String BILLING_ADDRESS = "billingAddress";
    public static final String CREDIT_CARD_NUMBER = "creditCardNumber";
    public static final String CREDIT_CARD_TYPE = "creditCardType";
    public static final String EXPIRATION_MONTH = "expirationMonth";
    public static final String EXPIRATION_YEAR = "expirationYear";
    public static final String ID = "id";
    public static final String HASH_ID = "hashId";


    private Address billingAddress;
    private String creditCardNumber;
    private String creditCardType;
    private String expirationMonth;
    private String expirationYear;
    private String hashId;
    private String id;

    public CreditCard() {
    }

    /**
     * Reads the cursor's current row, whose projection must hold every column named by the
     * constants. A null BILLING_ADDRESS value skips the lookup and leaves billingAddress null.
     */
    public CreditCard(AddressMapper addressMapper, Cursor cursor) {
        this.id = cursor.getString(cursor.getColumnIndex(ID));
        this.expirationMonth = cursor.getString(cursor.getColumnIndex(EXPIRATION_MONTH));
        this.expirationYear = cursor.getString(cursor.getColumnIndex(EXPIRATION_YEAR));
        this.creditCardNumber = cursor.getString(cursor.getColumnIndex(CREDIT_CARD_NUMBER));
        String address = cursor.getString(cursor.getColumnIndex(BILLING_ADDRESS));

        if(address != null) {
            this.billingAddress = addressMapper.findByRepositoryId(address);
        }

        this.creditCardType = cursor.getString(cursor.getColumnIndex(CREDIT_CARD_TYPE));
        this.hashId = cursor.getString(cursor.getColumnIndex(HASH_ID));
    }

    public ContentValues getAsContentValues() {
        ContentValues values = new ContentValues();

        values.put(ID, this.id);
        values.put(EXPIRATION_MONTH, this.expirationMonth);
        values.put(EXPIRATION_YEAR, this.expirationYear);
        values.put(CREDIT_CARD_NUMBER, this.creditCardNumber);
        // Example: an Address with repositoryId "r1" stores "r1". No address, or an address whose
        // repositoryId is null, stores null and reads back as no address.
        values.put(BILLING_ADDRESS, (this.billingAddress!= null ? this.billingAddress.getRepositoryId() : null));
        values.put(CREDIT_CARD_TYPE, this.creditCardType);
        values.put(HASH_ID, this.hashId);

        return values;
    }

    public Address getBillingAddress() {
        return billingAddress;
    }

    public String getCardNumber() {
        return creditCardNumber;
    }

    public String getCreditCardType() {
        return creditCardType;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public String getHashId() {
        return hashId;
    }

    public String getId() {
        return id;
    }

    /**
     * hashId is the only field that can be changed after construction; a value set here is written
     * to HASH_ID by the next getAsContentValues call.
     */
    public void setHashId(String hashId) {
        this.hashId = hashId;
    }
}
