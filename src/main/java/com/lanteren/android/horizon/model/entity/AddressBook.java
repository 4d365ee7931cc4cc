package com.lanteren.android.horizon.model.entity;

import java.util.ArrayList;

/**
 * The user's addresses, each carrying the key it had in the address book JSON as its book id.
 */
public class AddressBook extends ArrayList<Address> {
}
