/*
 * Loads the ramp configuration, preferring a JSON copy cached on disk and falling back to built-in
 * defaults. The constructor reads the cache through JsonFileCache. A missing cache starts an
 * asynchronous ConfigFetcher and uses defaults in the meantime. An expired cache starts a refetch
 * but keeps the cached values for this instance. Any exception during loading also yields the
 * defaults, and the result is fixed in the final config field that SubmitTask reads.
 */
package lib.android.com.paypal.magnessdk;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import lib.android.com.paypal.magnessdk.log.Logger2;
import lib.android.com.paypal.magnessdk.network.ConfigFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RampConfig extends JsonFileCache {
    public final JSONObject config;


    public RampConfig(@NonNull MagnesSettings magnesSettings, @NonNull Handler notificationHandler) {
        RampConfigKeys configRefreshTimeKey = RampConfigKeys.CONF_REFRESH_TIME_KEY;
        configRefreshTimeKey.toString();

        Context context = magnesSettings.getContext();

        JSONObject config;
        try {
            // Try to read the config first.
            config = readJson(magnesSettings.getContext(), "RAMP_CONFIG");

            if (config == null) {
                // There is not a file. Fetch it and use defaults for now.
                ConfigFetcher configFetcher = new ConfigFetcher(MagnesConstants.ConfigUrl.RAMP_CONFIG_URL,
                        magnesSettings, notificationHandler, null);
                // getClass() throws NullPointerException if the fetcher has no handler; the catch
                // then turns that into the default config.
                configFetcher.handler.getClass();
                configFetcher.execute();
                config = buildDefaultConfig();
            } else {
                // Refetch if the cached config has expired.
                String timeString = readTimestamp(context, "RAMP_CONFIG");
                // A missing or non-numeric timestamp throws here, and the catch switches to
                // defaults even though a cached config was read.
                long configTime = Long.parseLong(timeString);
                // isExpired decides from the cached config and its stored time; when it reports
                // expiry, this instance still returns the cached config while the fetch runs.
                if (isExpired(config, configTime, ConfigType.RAMP)) {
                    boolean logEnabled = Logger2.enabled;

                    ConfigFetcher configFetcher = new ConfigFetcher(MagnesConstants.ConfigUrl.RAMP_CONFIG_URL,
                            magnesSettings, notificationHandler, null);
                    configFetcher.handler.getClass();
                    configFetcher.execute();
                }
            }
        } catch (Exception e) {
            Logger2.logError(this.getClass(), e);
            config = buildDefaultConfig();
        }
        this.config = config;

        try {
            this.config.toString(2);
            boolean logEnabled = Logger2.enabled;
        } catch (JSONException ignored) {
        }

    }


    /**
     * Each of the four sections gets its own object from buildRampSection, so changing one leaves
     * the others intact. With these values the 's' threshold is 0, not negative, so SubmitTask
     * sends its plain pairing_id object rather than the built payload.
     */
    public final JSONObject buildDefaultConfig() {
        boolean logEnabled = Logger2.enabled;

        JSONObject jsonObject = new JSONObject();
        JSONObject rampObject;
        try {
            rampObject = buildRampSection();
            jsonObject.put("s", rampObject);

            rampObject = buildRampSection();
            jsonObject.put("hw", rampObject);

            rampObject = buildRampSection();
            jsonObject.put("ts", rampObject);

            rampObject = buildRampSection();
            jsonObject.put("td", rampObject);

            jsonObject.put(RampConfigKeys.CONF_REFRESH_TIME_KEY.toString(), 7200);
        } catch (JSONException jsonException) {
            Logger2.logError(this.getClass(), jsonException);
        }

        return jsonObject;
    }

    /**
     * Produces a closed section: OPEN false, threshold 0, minimum version 4.4.0, and empty
     * EXCLUDED, APP_IDS and APP_SOURCES arrays.
     */
    public final JSONObject buildRampSection() {
        JSONObject rampObject = new JSONObject();
        try {
            rampObject.put(RampConfigKeys.OPEN.toString(), false);
            rampObject.put(RampConfigKeys.RAMP_THRESHOLD.toString(), 0);
            rampObject.put(RampConfigKeys.MIN_VERSION.toString(), "4.4.0");


            rampObject.put(RampConfigKeys.EXCLUDED.toString(), new JSONArray());
            rampObject.put(RampConfigKeys.APP_IDS.toString(), new JSONArray());
            rampObject.put(RampConfigKeys.APP_SOURCES.toString(), new JSONArray());
        } catch (Exception exception) {
            exception.getLocalizedMessage();
            boolean logEnabled = Logger2.enabled;
        }
        return rampObject;
    }
}
