/*
 * Holds four launch strings that are set only by the constructor and read through getters. toJSON
 * writes them into a JSONObject using keys that match the field names.
 */
package com.unity3d.player;

import org.json.JSONObject;

public class LaunchParameters {
    private String LaunchModule;
    private String LaunchParams;
    private String StringsJson;
    private String UserLanguage;

    /**
     * The argument order places userLanguage before stringsJson, which differs from the field
     * order. Swapping them at a call site compiles but mislabels both values.
     */
    public LaunchParameters(String launchModule, String launchParams, String userLanguage, String stringsJson) {
        LaunchModule = launchModule;
        LaunchParams = launchParams;
        UserLanguage = userLanguage;
        StringsJson = stringsJson;
    }

    public String getLaunchModule() {
        return LaunchModule;
    }

    public String getLaunchParams() {
        return LaunchParams;
    }

    public String getStringsJson() {
        return StringsJson;
    }

    public String getUserLanguage() {
        return UserLanguage;
    }

    public JSONObject toJSON() {
        // Any throwable from JSONObject.put, including the checked JSONException, is rethrown
        // unchanged without being wrapped.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("LaunchModule", LaunchModule);
            jsonObject.put("LaunchParams", LaunchParams);
            jsonObject.put("UserLanguage", UserLanguage);
            jsonObject.put("StringsJson", StringsJson);
            return jsonObject;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as-is. The
        // RuntimeException return type lets callers write throw, which tells the compiler the path
        // ends there.
        throw (T) thrown;
    }
}
