package com.lanteren.android.horizon.model.entity;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanteren.android.horizon.R;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An airport a luggage can be seen at, found by its PoI code in the raw hotspots list.
 */
public class Hotspot {

    private static Map<String, Hotspot> hotspots;

    private String code;
    private String city;
    private String zone;
    private double lat;
    private double lon;

    /**
     * The hotspot with this PoI code, or null for an unknown or null code. The list is read once.
     */
    public static synchronized Hotspot getFromId(final Context context, final String code) {
        if (hotspots == null) {
            hotspots = new HashMap<>();
            try (Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.hotspots))) {
                final List<Hotspot> list = new Gson().fromJson(reader, new TypeToken<List<Hotspot>>() {}.getType());
                for (final Hotspot hotspot : list) {
                    hotspots.put(hotspot.code, hotspot);
                }
            } catch (final Exception e) {
                hotspots = null;
                return null;
            }
        }
        return code == null ? null : hotspots.get(code);
    }

    public String getCode() {
        return this.code;
    }

    public String getCity() {
        return this.city;
    }

    public String getZone() {
        return this.zone;
    }

    public double getLat() {
        return this.lat;
    }

    public double getLon() {
        return this.lon;
    }
}
