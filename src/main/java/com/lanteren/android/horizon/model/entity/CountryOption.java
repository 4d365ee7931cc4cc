package com.lanteren.android.horizon.model.entity;

import android.content.Context;

import com.lanteren.android.horizon.R;
import com.lanteren.android.horizon.model.entityv1.Country;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Process-wide cache of countries read from the raw countries resource.
 */
public class CountryOption {

    private static ArrayList<Country> countryList;

    /**
     * Parses and sorts the list only on the first call, then returns the same cached, mutable list
     * to every caller. There is no synchronization. The stream is closed after parsing.
     */
    public static ArrayList<Country> getCountryOptions(Context context)
    {
        if(countryList == null) {
            InputStream inputStream = context.getResources().openRawResource(R.raw.countries);

            BufferedReader rd = new BufferedReader(new InputStreamReader(
                    inputStream));

            Type type = new TypeToken<List<Country>>() {}.getType();

            Gson gson = new Gson();

            // The cast assumes the mapper builds an ArrayList for the List type.
            try {
                countryList = (ArrayList<Country>) gson.fromJson(rd, type);
            } finally {
                try {
                    rd.close();
                } catch (IOException ignored) {
                }
            }

            // sort by the natural ordering of Country
            Collections.sort(countryList);
        }

        return countryList;
    }
}
