/*
 * Preference store for the makeup SDK. It is reached through a lazily created singleton and comes
 * with two kinds of static helpers. The first converts strings to and from UTF-8 Base64 without
 * line wrapping. The second sorts the values of a JSON featureList into two caller-supplied sets.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.preference;

import android.util.Base64;

import com.renvivel.common.utility.BasicPreferences;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MakeupPreferences extends BasicPreferences {
    public MakeupPreferences(final String name) {
        super(name);
    }

    public static MakeupPreferences getInstance() {
        return PreferencesHolder.instance;
    }

    /**
     * Returns null instead of throwing when str is null or is not valid Base64, so callers must
     * check for null.
     */
    public static String base64Decode(final String str) {
        try {
            return new String(Base64.decode(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (final Throwable e) {
            return null;
        }
    }

    /**
     * With NO_WRAP the output has no line breaks, for example "hi" becomes "aGk=". A null str
     * throws, unlike in base64Decode.
     */
    public static String base64Encode(final String str) {
        return new String(Base64.encode(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /**
     * Only adds to the two sets and never clears them, so repeated calls accumulate and duplicate
     * values collapse. For example, a featureList entry with featureName "type" and valueList
     * ["a","b"] adds a and b to featureTypeSet.
     */
    public static void parseFeatureList(final JSONObject json, final HashSet<String> featureTypeSet, final HashSet<String> featureEnableFunctionSet) {
        final JSONArray featureList = json.optJSONArray("featureList");
        // Having no featureList array is not an error; both sets are left unchanged.
        if (featureList == null) {
            return;
        }
        for (int i = 0; i < featureList.length(); i++) {
            final JSONObject feature = featureList.optJSONObject(i);
            // Entries that are not objects, or that lack a valueList array, are skipped, and the
            // loop moves on to the next entry.
            if (feature == null) {
                continue;
            }
            final String featureName = feature.optString("featureName");
            final JSONArray valueList = feature.optJSONArray("valueList");
            if (valueList == null) {
                continue;
            }
            if ("type".equals(featureName)) {
                for (int j = 0; j < valueList.length(); j++) {
                    // optString turns a non-string element into its string form and a missing one
                    // into "". An empty string can therefore enter the set.
                    featureTypeSet.add(valueList.optString(j));
                }
            } else if ("EnableFunction".equals(featureName)) {
                for (int j = 0; j < valueList.length(); j++) {
                    featureEnableFunctionSet.add(valueList.optString(j));
                }
            }
        }
    }

    /**
     * Holder class: the JVM creates instance when the holder is first initialized, which happens
     * on the first getInstance call or the first direct access. Java class initialization makes
     * that creation happen once, even with concurrent callers.
     */
    public abstract static class PreferencesHolder {
        public static final MakeupPreferences instance = new MakeupPreferences("MakeupCamSdkPreferences");
    }

}
