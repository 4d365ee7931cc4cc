/*
 * Produces a per-install identifier kept in private shared preferences, creating it on the first
 * call from the current time in milliseconds. The value is Base64-encoded when stored and decoded
 * on every read. After the read, a key is removed from a second preferences file if it exists
 * there. Any exception is logged, and the value held so far is returned.
 */
package app.challenge;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.lanteren.android.presentation.LVApplication;

import app.logging.Logger;
import app.strings.StringDecoder;

public class DeviceIdStore {
    public static String loadDeviceId(LVApplication application) {
        String deviceId = StringDecoder.decode("");
        try {
            Context context = application.getBaseContext();
            // Without a base context no preferences can be opened, so the method returns an empty
            // string at once.
            if (context == null) {
                Logger.warn("", StringDecoder.decode(""));
                return "";
            }

            SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
            String existing = prefs.getString(StringDecoder.decode(""), "");
            // First run: the millisecond timestamp from getCurrentTimestamp becomes the
            // identifier. commit writes it synchronously, before the read below.
            if (existing.isEmpty()) {
                SharedPreferences.Editor editor = prefs.edit();
                String encoded = Base64.encodeToString(getCurrentTimestamp().getBytes(), Base64.DEFAULT);
                editor.putString(StringDecoder.decode(""), encoded);
                editor.commit();
            }

            byte[] bytes = Base64.decode(prefs.getString(StringDecoder.decode(""), StringDecoder.decode("")), Base64.DEFAULT);
            deviceId = new String(bytes);

            // This file is opened through the application rather than the base context.
            SharedPreferences legacyPrefs = application.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
            String key = StringDecoder.decode("");
            if (legacyPrefs.contains(key)) {
                SharedPreferences.Editor editor = legacyPrefs.edit();
                editor.remove(key);
                editor.apply();
            }
        } catch (Exception e) {
            Logger.warn("", e.getMessage());
        }
        return deviceId;
    }

    public static String getCurrentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
