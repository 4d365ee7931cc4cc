/*
 * Describes one city guide entry: a name, coordinates and a key. getGuides parses
 * city_guide/cityguides.json once with Gson and keeps the list in a static field for later calls.
 * getDefault builds a fixed Paris entry without reading the asset, and getResource turns an
 * entry's name into a drawable id.
 */
package com.lanteren.android.horizon.model.entity;

import android.content.Context;

import com.lanteren.android.core.extensions.SerializationExtKtKt;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

import com.lanteren.foundation.logger.LegacyLogger;
import com.google.gson.annotations.SerializedName;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

public class CityGuide {
    private static final String TAG = "CityGuide";

    /**
     * Shared by all callers; set by the first getGuides call whose parse succeeds, and never
     * cleared.
     */
    private static ArrayList<CityGuide> guides;

    @SerializedName(value = "location_name")
    private String location_name;

    @SerializedName(value = "location_latitude")
    private double location_latitude;

    /**
     * Gson fills longitude only from the key spelled exactly as in this annotation; any other key
     * leaves it at 0.0.
     */
    @SerializedName(value = "locaiton_longitude")
    private double location_longitude;

    @SerializedName(value = "location_key")
    private String location_key;

    /**
     * Returns null, after logging, when the asset cannot be opened or read.
     */
    private static String loadJsonFromAsset(Context context) {
        StringBuilder resultSb = new StringBuilder();
        try {
            InputStream is = context.getAssets().open("city_guide/cityguides.json");
            // The whole asset is read and the stream closed, whatever available() says.
            resultSb.append(SerializationExtKtKt.readTextStrippingBom(is));
        } catch (IOException ex) {
            LegacyLogger.INSTANCE.logSafeE(TAG, "loadJSONFromAsset", ex);
            return null;
        }
        return resultSb.toString();
    }

    public static CityGuide getDefault()
    {
        CityGuide paris = new CityGuide();
        paris.location_name = "Paris";
        paris.location_latitude = 48.8589506;
        paris.location_longitude = 2.2773453;
        paris.location_key = "paris";

        return paris;
    }

    public static ArrayList<CityGuide> getGuides(Context context)
    {
        if(guides == null)
        {
            Type type = new TypeToken<ArrayList<CityGuide>>(){}.getType();
            GsonBuilder gson = new GsonBuilder();
            // Gson returns null for null input, so after a failed read guides stays null and the
            // next call tries again.
            guides = (ArrayList<CityGuide>) gson.create().fromJson(loadJsonFromAsset(context), type);
        }

        return guides;
    }

    public String getKey()
    {
        return location_key;
    }

    public double getLocation_latitude() {
        return location_latitude;
    }

    public double getLocation_longitude() {
        return location_longitude;
    }

    public String getLocation_name() {
        return location_name;
    }

    /**
     * Example: the name "New York" becomes "newyork" and is looked up as a drawable in the app's
     * package. getIdentifier returns 0 when there is no match; that case is logged and 0 is
     * returned. location_name must not be null.
     */
    public int getResource(Context context) {
        String packageName = context.getPackageName();

        String resourceString = location_name.toLowerCase().replaceAll(" ", "");

        int resource = context.getResources().getIdentifier(resourceString, "drawable", packageName);

        if (resource <= 0) {
            LegacyLogger.INSTANCE.logSafeD("Resources", resourceString, null);
        }

        return resource;
    }
}
