/*
 * Holds display data (type, SKU, color, name) for luggage models. Gson reads it from the
 * luggages.json asset into a static list that is loaded once and then reused. Lookups by SKU scan
 * that list, and each entry finds its drawable by name the first time it is asked for and keeps
 * the resource id.
 */
package com.lanteren.android.horizon.model.entity;

import android.content.Context;

import com.lanteren.android.core.extensions.SerializationExtKtKt;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lanteren.foundation.logger.LegacyLogger;

public class LuggageDisplayData {


    private static final String TAG = LuggageDisplayData.class.getSimpleName();

    /**
     * Static cache filled by the first getLuggageDisplayData call, and null until then.
     */
    private static ArrayList<LuggageDisplayData> luggages;

    public String   type;
    public String   sku;
    public String   color;
    public String   name;

    /**
     * -1 means not yet looked up; getAssetResource replaces it on the first call.
     */
    private int resource = -1;

    private String getDrawableName(){
        // Example: sku "ABC12" gives the drawable name "v2abc12"; Locale.ROOT keeps the
        // lowercasing independent of the device language.
        return "v2"+sku.toLowerCase(Locale.ROOT);
    }


    private static String loadJsonFromAsset(Context context) {
        StringBuilder builder = new StringBuilder();

        try {
            InputStream is = context.getAssets().open("luggages.json");

            // The whole asset is read and the stream closed, whatever available() says.
            builder.append(SerializationExtKtKt.readTextStrippingBom(is));
        } catch (IOException ex) {
            LegacyLogger.INSTANCE.logSafeE(TAG,"loadJSONFromAsset",ex);
            // Gson's fromJson returns null for null input, so the cache then stays null.
            return null;
        }

        return builder.toString();
    }



    public int getAssetResource(Context context){

           if(resource==-1){
               resource = context.getResources().getIdentifier(getDrawableName(),
                       "drawable", context.getPackageName());

               // getIdentifier returns 0 when no drawable has that name.
               if(resource<=0){
                   LegacyLogger.INSTANCE.logSafeD("Resources", "" + getDrawableName(), null);
                   // fallback drawable
                   resource = 2131231132;
               }
           }

        return resource;
    }



    public static LuggageDisplayData getLuggageDisplayData(Context context, String sku){

        // Fills the cache as a side effect, and the returned list is ignored.
        if(luggages==null)
            getLuggageDisplayData(context);

        for(LuggageDisplayData d : luggages){

            if(d.sku.equals(sku)) return d;
        }

        // An unknown SKU falls back to the first entry; the SKU match is exact and case-sensitive.
        return luggages.get(0);
    }

    public static ArrayList<LuggageDisplayData> getLuggageDisplayData(Context context){

        if(luggages==null) {

            Type type = new TypeToken<ArrayList<LuggageDisplayData>>(){}.getType();
            luggages = new GsonBuilder().create().fromJson(loadJsonFromAsset(context), type);
        }
        return luggages;
    }
}
