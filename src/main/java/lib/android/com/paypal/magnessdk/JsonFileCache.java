/*
 * Caches a JSON string in the app's internal files directory as two files: the given name plus
 * "_DATA" holds the JSON, and the name plus "_TIME" holds the write time in epoch milliseconds.
 * writeJson writes both files. readJson parses the data file back. readTimestamp returns the
 * stored time as raw text. isExpired checks that time against a refresh interval, in seconds, read
 * from the cached JSON itself.
 */
package lib.android.com.paypal.magnessdk;

import android.content.Context;

import java.io.File;

import lib.android.com.paypal.magnessdk.filesystem.FileUtils2;
import lib.android.com.paypal.magnessdk.log.Logger2;

import org.json.JSONObject;

/**
 * Write and read from an internal file-based cache.
 */
public abstract class JsonFileCache {

    public static void writeJson(Context context, String jsonString, String fileName) {
        if (Logger2.debugEnabled) {}
        String dataFileName = fileName.concat("_DATA");
        String timestampFileName = fileName.concat("_TIME");

        FileUtils2.writeFile(new File(context.getFilesDir(), dataFileName), jsonString);
        FileUtils2.writeFile(new File(context.getFilesDir(), timestampFileName), String.valueOf(System.currentTimeMillis()));
    }

    public static JSONObject readJson(Context context, String fileName) {
        if (Logger2.debugEnabled) {}
        try {
            final String jsonCachedString = FileUtils2.readFile(new File(context.getFilesDir(), fileName.concat("_DATA")));
            // An empty data file returns null rather than being parsed; any read or parse
            // exception is logged and also yields null.
            if(!jsonCachedString.isEmpty()) {
              return new JSONObject(jsonCachedString);
            }
        } catch (Exception e) {
            Logger2.logError(JsonFileCache.class, e);
        }
        return null;
    }

    // the refresh interval (in seconds) is read from the cached config itself
    public static boolean isExpired(JSONObject jsonCachedObject, final long cachedUTCTimestamp, ConfigConstants.ConfigType configType) {
        String refreshTimeJsonKey = "";

        if (configType == ConfigConstants.ConfigType.RAMP) {
            refreshTimeJsonKey = ConfigConstants.RampConfigKeys.CONF_REFRESH_TIME_KEY.toString();
        } else if (configType == ConfigConstants.ConfigType.REMOTE) {
            refreshTimeJsonKey = ConfigConstants.RemoteConfigKeys.CONF_REFRESH_TIME_KEY.toString();
        }

        // For example, cached at 1,000,000 ms with a refresh of 60 gives expiry at 1,060,000 ms. A
        // missing key, or an unmatched config type leaving the key empty, counts as 0 seconds, so
        // the entry is expired as soon as the clock passes the cached time.
        long expiryUtcTimestamp = cachedUTCTimestamp + jsonCachedObject.optLong(refreshTimeJsonKey, 0) * 1000;
        return System.currentTimeMillis() > expiryUtcTimestamp;
    }

    public final String readTimestamp(Context context, String fileName) {
        if (Logger2.debugEnabled) {}
        return FileUtils2.readFile(new File(context.getFilesDir(), fileName.concat("_TIME")));
    }
}
