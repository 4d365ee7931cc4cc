/*
 * Holds two lists that start empty rather than null; each getter returns the live list, not a
 * copy.
 */
package com.lanteren.android.horizon.model.entity;

import java.util.ArrayList;
import java.util.List;

public class CscList {

    private final List<Csc> csc = new ArrayList<>();
    private final List<CountryCsc> countries = new ArrayList<>();

    public List<CountryCsc> getCountries() {
        return countries;
    }

    public List<Csc> getCsc() {
        return csc;
    }
}
