/*
 * Holds one address record, with names, company, three address lines, locality fields and three
 * phone slots, and moves it between JSON and a database row. Gson fills each field from the key
 * that equals its name, except itemId, which comes from "item-id". The Cursor constructor reads a
 * row and getAsContentValues writes one, both through the same 27 column-name constants, so a row
 * written by one can be read back field for field by the other. Only addressBookId can be changed
 * after construction.
 */
package com.lanteren.android.horizon.model.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;

public class Address {

    /**
     * Column names shared by the Cursor constructor and getAsContentValues. Each value equals the
     * name of the field it stores, so it also matches that field's default Gson key, except
     * ITEM_ID, whose JSON key is "item-id".
     */
    public static final String ADDRESS_BOOK_ID = "addressBookId";
    public static final String ADDRESS_ONE = "address1";
    public static final String ADDRESS_THREE = "address3";
    public static final String ADDRESS_TWO = "address2";
    public static final String CITY = "city";
    public static final String COUNTRY = "country";
    public static final String FIRST_NAME = "firstName";
    public static final String FIRST_NAME_2 = "firstName2";
    public static final String LAST_NAME = "lastName";
    public static final String LAST_NAME_2 = "lastName2";
    public static final String POSTAL_CODE = "postalCode";
    public static final String REPOSITORY_ID = "repositoryId";
    public static final String TITLE = "title";
    public static final String COMPANY_NAME = "companyName";
    public static final String STATE = "state";
    public static final String ITEM_ID = "itemId";
    public static final String PHONE_NUMBER_COUNTRY = "phoneNumberCountry";
    public static final String PHONE_NUMBER_TYPE = "phoneNumberType";
    public static final String PHONE_NUMBER = "phoneNumber";
    public static final String OTHER_PHONE_NUMBER_COUNTRY = "otherPhoneNumberCountry";
    public static final String OTHER_PHONE_NUMBER_TYPE = "otherPhoneNumberType";
    public static final String OTHER_PHONE_NUMBER = "otherPhoneNumber";
    public static final String THIRD_PHONE_NUMBER_COUNTRY = "thirdPhoneNumberCountry";
    public static final String THIRD_PHONE_NUMBER_TYPE = "thirdPhoneNumberType";
    public static final String THIRD_PHONE_NUMBER = "thirdPhoneNumber";
    public static final String COUNTY = "county";
    public static final String DESCRIPTION = "description";

    private String lastName;

    /**
     * Gson reads and writes this field under "item-id", while its database column is "itemId";
     * this is the one field whose JSON key and column name differ.
     */
    @SerializedName(value = "item-id")
    private String itemId;
    private String prefix;
    private String firstName;
    private String firstName2;
    private String lastName2;
    private String city;
    private String state;
    private String address1;
    private String address2;
    private String address3;
    private String companyName;
    private String country;
    private String postalCode;
    private String repositoryId;
    private String addressBookId;
    /**
     * Three phone slots (primary, other and third), each kept as three parallel strings: the
     * number, its country and its type. They are stored and returned as given, with no format
     * checks here.
     */
    private String phoneNumberCountry;
    private String phoneNumber;
    private String phoneNumberType;
    private String otherPhoneNumberCountry;
    private String otherPhoneNumberType;
    private String otherPhoneNumber;
    private String thirdPhoneNumberCountry;
    private String thirdPhoneNumberType;
    private String thirdPhoneNumber;
    private String county;
    private String description;
    private String title;

    /**
     * Leaves every field null; Gson can build the object through this constructor and then set the
     * fields from JSON.
     */
    public Address() {
    }

    /**
     * Reads the row at the cursor's current position, so the caller must move the cursor onto a
     * row first. The cursor's projection must contain all 27 columns, because getColumnIndex
     * returns -1 for an absent name and that index is passed straight to getString. Columns are
     * found by name, so their order in the query does not matter.
     */
    public Address(Cursor cursor) {
        this.lastName = cursor.getString(cursor.getColumnIndex(LAST_NAME));
        this.itemId = cursor.getString(cursor.getColumnIndex(ITEM_ID));
        this.state = cursor.getString(cursor.getColumnIndex(STATE));
        this.address1 = cursor.getString(cursor.getColumnIndex(ADDRESS_ONE));
        this.address2 = cursor.getString(cursor.getColumnIndex(ADDRESS_TWO));
        this.address3 = cursor.getString(cursor.getColumnIndex(ADDRESS_THREE));
        this.companyName = cursor.getString(cursor.getColumnIndex(COMPANY_NAME));
        this.repositoryId = cursor.getString(cursor.getColumnIndex(REPOSITORY_ID));
        this.city = cursor.getString(cursor.getColumnIndex(CITY));
        this.country = cursor.getString(cursor.getColumnIndex(COUNTRY));
        this.postalCode = cursor.getString(cursor.getColumnIndex(POSTAL_CODE));
        this.county = cursor.getString(cursor.getColumnIndex(COUNTY));
        this.firstName = cursor.getString(cursor.getColumnIndex(FIRST_NAME));
        this.addressBookId = cursor.getString(cursor.getColumnIndex(ADDRESS_BOOK_ID));
        this.phoneNumber = cursor.getString(cursor.getColumnIndex(PHONE_NUMBER));
        this.phoneNumberCountry = cursor.getString(cursor.getColumnIndex(PHONE_NUMBER_COUNTRY));
        this.phoneNumberType = cursor.getString(cursor.getColumnIndex(PHONE_NUMBER_TYPE));
        this.otherPhoneNumber = cursor.getString(cursor.getColumnIndex(OTHER_PHONE_NUMBER));
        this.otherPhoneNumberCountry = cursor.getString(cursor.getColumnIndex(OTHER_PHONE_NUMBER_COUNTRY));
        this.otherPhoneNumberType = cursor.getString(cursor.getColumnIndex(OTHER_PHONE_NUMBER_TYPE));
        this.thirdPhoneNumber = cursor.getString(cursor.getColumnIndex(THIRD_PHONE_NUMBER));
        this.thirdPhoneNumberCountry = cursor.getString(cursor.getColumnIndex(THIRD_PHONE_NUMBER_COUNTRY));
        this.thirdPhoneNumberType = cursor.getString(cursor.getColumnIndex(THIRD_PHONE_NUMBER_TYPE));
        this.description = cursor.getString(cursor.getColumnIndex(DESCRIPTION));
        this.firstName2 = cursor.getString(cursor.getColumnIndex(FIRST_NAME_2));
        this.lastName2 = cursor.getString(cursor.getColumnIndex(LAST_NAME_2));
        this.title = cursor.getString(cursor.getColumnIndex(TITLE));

    }

    /**
     * addressBookId is the only field with a setter; the other fields are filled by Gson or by the
     * Cursor constructor.
     */
    public void setAddressBookId(String addressBookId) {
        this.addressBookId = addressBookId;
    }

    public String getAddressBookId() {
        return addressBookId;
    }

    public String getAddressOne() {
        return address1;
    }

    public String getAddressThree() {
        return address3;
    }

    public String getAddressTwo() {
        return address2;
    }

    /**
     * Builds the values for an insert or update under the same 27 names the Cursor constructor
     * reads. Null fields are put as explicit nulls, so an update written from this object sets
     * those columns to NULL rather than leaving them as they were. Each call makes a new
     * ContentValues, so a caller can change the result without touching this object.
     */
    public ContentValues getAsContentValues() {
        ContentValues values = new ContentValues();

        values.put(LAST_NAME, this.lastName);
        values.put(ITEM_ID, this.itemId);
        values.put(STATE, this.state);
        values.put(ADDRESS_ONE, this.address1);
        values.put(ADDRESS_TWO, this.address2);
        values.put(ADDRESS_THREE, this.address3);
        values.put(COMPANY_NAME, this.companyName);
        values.put(REPOSITORY_ID, this.repositoryId);
        values.put(CITY, this.city);
        values.put(COUNTRY, this.country);
        values.put(POSTAL_CODE, this.postalCode);
        values.put(COUNTY, this.county);
        values.put(FIRST_NAME, this.firstName);
        values.put(ADDRESS_BOOK_ID, this.addressBookId);
        // The three phone slots are written as nine separate columns, one for each of the nine
        // phone reads in the Cursor constructor.
        values.put(PHONE_NUMBER,                                                this.phoneNumber);
        values.put(PHONE_NUMBER_COUNTRY,                                        this.phoneNumberCountry);
        values.put(PHONE_NUMBER_TYPE,                                           this.phoneNumberType);
        values.put(OTHER_PHONE_NUMBER,                                          this.otherPhoneNumber);
        values.put(OTHER_PHONE_NUMBER_COUNTRY,                                          this.otherPhoneNumberCountry);
        values.put(OTHER_PHONE_NUMBER_TYPE,                                          this.otherPhoneNumberType);


        values.put(THIRD_PHONE_NUMBER, this.thirdPhoneNumber);
        values.put(THIRD_PHONE_NUMBER_COUNTRY, this.thirdPhoneNumberCountry);
        values.put(THIRD_PHONE_NUMBER_TYPE, this.thirdPhoneNumberType);
        values.put(DESCRIPTION, this.description);
        values.put(TITLE, this.title);
        values.put(FIRST_NAME_2, this.firstName2);
        values.put(LAST_NAME_2, this.lastName2);
        return values;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCountry() {
        return country;
    }

    public String getCounty() {
        return county;
    }

    public String getDescription() {
        return description;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFirstName2() {
        return firstName2;
    }

    /**
     * Package-private, unlike the other getters, so only classes in this package can read the item
     * id.
     */
    String getItemId() {
        return itemId;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastName2() {
        return lastName2;
    }

    public String getOtherPhoneNumber() {
        return otherPhoneNumber;
    }

    public String getOtherPhoneNumberCountry() {
        return otherPhoneNumberCountry;
    }

    public String getOtherPhoneNumberType() {
        return otherPhoneNumberType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoneNumberCountry() {
        return phoneNumberCountry;
    }

    public String getPhoneNumberType() {
        return phoneNumberType;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getRepositoryId() {
        return repositoryId;
    }

    public String getState() {
        return state;
    }

    public String getThirdPhoneNumber() {
        return thirdPhoneNumber;
    }

    public String getThirdPhoneNumberCountry() {
        return thirdPhoneNumberCountry;
    }

    public String getThirdPhoneNumberType() {
        return thirdPhoneNumberType;
    }

    /**
     * Returns the title field, the value stored under the TITLE column; no separate id is held.
     */
    public String getTitleId() {
        return title;
    }
}
