/*
 * Holds the paired luggage records; there is no setter, and the list is read only through
 * getRecords.
 */
package com.lanteren.android.horizon.webservices.dto;

import com.lanteren.android.horizon.model.entity.Luggage;

import java.util.ArrayList;

public class PairedLuggagesDTO {



    private ArrayList<Luggage> records;

    public ArrayList<Luggage> getRecords() {
        return records;
    }
}
