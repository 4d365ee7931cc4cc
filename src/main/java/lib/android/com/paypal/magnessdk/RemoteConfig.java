/*
 * Loads the remote configuration and derives from it a static table of collectable sensor codes.
 * The constructor keeps a cached JSON config only when its version is at least 5.0, refetching it
 * in the background if isExpired reports it stale. A missing cache triggers a fetch, and an older
 * version deletes the cached data and time files. Those cases and any exception end in a built-in
 * default. loadNotCollectable then rebuilds the static bitset that CollectionSession consults, so
 * every construction resets collectability for all code reading these statics.
 */
package lib.android.com.paypal.magnessdk;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.BitSet;

import lib.android.com.paypal.magnessdk.filesystem.FileUtils2;
import lib.android.com.paypal.magnessdk.log.Logger2;
import lib.android.com.paypal.magnessdk.network.ConfigFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfig extends JsonFileCache {
    public static JSONArray notCollectableIds;
    /**
     * Bit i is set when code i is not in the NOT_COLLECTABLE list and may be collected; being
     * static, it is shared by all instances and replaced on each construction.
     */
    public static BitSet notCollectableBits;
    public static boolean flag;
    public final JSONObject config;


    public RemoteConfig(@NonNull MagnesSettings settings, @NonNull Handler handler) {
        Context context = settings.getContext();
        JSONObject config = null;
        // The labelled block lets the supported-cache path break past the default-building code
        // below; every other path, including exceptions, falls through to it.
        loadConfig:
        {
            try {
                // Try to read the config first.
                config = readJson(context, "REMOTE_CONFIG");
                if (config == null) {   // There is no file...
                    // Fetch our initial config
                    ConfigFetcher configFetcher = new ConfigFetcher(MagnesConstants.ConfigUrl.REMOTE_CONFIG_URL,
                            settings, handler, null);
                    configFetcher.handler.getClass();
                    configFetcher.execute();
                } else {
                    // Check if we have a version string...
                    String config_version = config.optString(ConfigKeys.CONF_VERSION.toString(), "");

                    // An empty or non-numeric version makes isVersionSupported throw; the catch
                    // logs it and the default is built without deleting the cached files.
                    if (isVersionSupported(config_version)) {
                        // Check Refresh Time
                        String timeString = readTimestamp(context, "REMOTE_CONFIG");
                        long configTime = Long.parseLong(timeString);
                        if (isExpired(config, configTime, ConfigType.REMOTE)) {
                            ConfigFetcher configFetcher = new ConfigFetcher(MagnesConstants.ConfigUrl.REMOTE_CONFIG_URL,
                                    settings, handler, null);
                            configFetcher.handler.getClass();
                            configFetcher.execute();
                        }
                        boolean logEnabled = Logger2.enabled;
                        // The cached config is kept.
                        break loadConfig;
                    } else {
                        boolean logEnabled = Logger2.enabled;
                        File cfg = new File(context.getFilesDir(), "REMOTE_CONFIG_DATA");
                        File time = new File(context.getFilesDir(), "REMOTE_CONFIG_TIME");
                        // The time file is removed only when the data file was deleted, so a
                        // failed delete leaves both files in place.
                        if (FileUtils2.deleteFile(cfg)) {
                            FileUtils2.deleteFile(time);
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.logError(this.getClass(), e);
            }
            boolean logEnabled = Logger2.enabled;

            // The default sets version 5.0, refresh time 86400 and the device-info endpoint, with
            // no NOT_COLLECTABLE list, so all codes 0 to 127 end up collectable.
            config = new JSONObject();
            try {
                config.put(RemoteConfigKeys.CONF_VERSION.toString(), "5.0");
                config.put(RemoteConfigKeys.CONF_REFRESH_TIME_KEY.toString(), 86400);
                config.put(RemoteConfigKeys.CONF_ENDPOINT_URL.toString(), MagnesConstants.ConfigUrl.DEVICE_INFO_URL.toString());
            } catch (JSONException jsonException) {
                Logger2.logError(this.getClass(), jsonException);
            }
        }
        loadNotCollectable(config);
        this.config = config;
        try {
            this.config.toString(2);
        } catch (JSONException e) {
            Logger2.logError(this.getClass(), e);
        }

    }

    /**
     * Starts with bits 0 to 127 set and clears the bit of each listed id. An entry that is not an
     * int is logged and skipped. notCollectableIds is only replaced when the list exists, so a
     * config without it keeps the previous array. Example: a list of [97] leaves codes 96 and 102
     * collectable and makes CollectionSession skip 97.
     */
    public static void loadNotCollectable(JSONObject config) {
        JSONArray ids = config.optJSONArray(RemoteConfigKeys.NOT_COLLECTABLE.toString());

        if (ids != null) {
            notCollectableIds = ids;
        }

        // Every id is collectable unless the config lists it.
        notCollectableBits = new BitSet(128);
        notCollectableBits.set(0, 128, true);
        for (int i = 0; ids != null && i < ids.length(); i++) {
            try {
                int id = ids.getInt(i);
                notCollectableBits.set(id, false);
            } catch (JSONException e) {
                Logger2.logError(RemoteConfig.class, e);
            }
        }

    }

    // Compares the dotted version number with the supported version "5.0".
    public final boolean isVersionSupported(String configVersion) {
        boolean logEnabled = Logger2.enabled;

        int i = 0;
        String[] local = "5.0".split("\\.");
        String[] versions = configVersion.split("\\.");

        // Advances past the leading parts that match as strings, stopping at the first differing
        // part or the end of the shorter array.
        while (i < versions.length && i < local.length && versions[i].equals(local[i])) {
            i++;
        }

        // A differing part is compared as an integer; if one array is a prefix of the other, the
        // longer wins. Examples: 5.0 gives 0 and true, 5.1 compares 1 with 0 and is true, 4.9
        // compares 4 with 5 and is false, 5 is one part short and false, 5.0.1 is one part longer
        // and true.
        int diff = i < versions.length && i < local.length ? Integer.valueOf(versions[i]).compareTo(Integer.valueOf(local[i])) : versions.length - local.length;
        diff = Integer.signum(diff);
        return diff >= 0;
    }


}
