/*
 * Holds the SDK's process-wide parts in static fields: init builds them once from the application
 * context, and each accessor except logger() throws IllegalStateException while its part is still
 * null, so init must run before any of them. The start overloads all end in the scenario part: a
 * link becomes a deeplink step, while a configuration first points the HTTP client at its servers
 * and then becomes a permissions step. Settings wraps a private preferences file whose values
 * persist across launches.
 */
package com.lanmezo.universal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.httpclient.di.HttpClientModule;
import com.lanmezo.universal.agent.UniversalAgent;
import com.lanmezo.universal.api.Environment;
import com.lanmezo.universal.ar.UniversalAr;
import com.lanmezo.universal.fcm.UniversalFcm;
import com.lanmezo.universal.guest.UniversalGuest;
import com.lanmezo.universal.media.UniversalMedia;
import com.lanmezo.universal.model.Config;
import com.lanmezo.universal.preferences.BooleanPreference;
import com.lanmezo.universal.preferences.IntPreference;
import com.lanmezo.universal.preferences.StringPreference;
import com.lanmezo.universal.scenario.Scenario;
import com.lanmezo.universal.scenario.Step;
import com.lanmezo.universal.scenario.UniversalScenario;
import com.lanmezo.universal.scenario.steps.DeeplinkStep;
import com.lanmezo.universal.scenario.steps.PermissionsStep;
import com.lanmezo.universal.util.Lazy;
import com.lanmezo.universal.util.LazyEnumPreference;

import java.net.MalformedURLException;

import net.midanex.sdk.Rtcc;
import net.midanex.sdk.util.OldLogger;

/**
 * Entry of the SDK. {@link #init(Context)} (run by UniversalInitProvider at start) makes the engine
 * and the SDK's parts; {@link #start} runs a scenario, from a link, a call configuration or steps.
 */
public final class Universal {

    /**
     * Created with the class, so logger() works even before init.
     */
    private static final OldLogger logger = OldLogger.get("Universal");

    /**
     * Refers to the application context taken in init rather than the Context the caller passed.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private static Handler uiHandler;
    private static Settings settings;
    private static UniversalScenario scenario;
    private static UniversalAgent agent;
    private static UniversalGuest guest;
    private static UniversalAr ar;
    private static UniversalFcm fcm;
    private static UniversalMedia media;

    private Universal() {
    }

    /**
     * Later calls keep the parts made by the first one.
     */
    public static synchronized void init(@NonNull Context context) {
        // context is the first field init sets, so a non-null value marks that init already ran;
        // synchronized keeps two threads from both passing this check.
        if (Universal.context != null) {
            return;
        }
        Universal.context = context.getApplicationContext();
        uiHandler = new Handler(Looper.getMainLooper());
        settings = new Settings(Universal.context);
        // Applies the stored verbosity before the engine and parts are built, so logging from the
        // following steps already uses it.
        OldLogger.setGlobalLevel(settings.loggerVerbosity().get());
        Rtcc.init(Universal.context);
        scenario = new UniversalScenario(Universal.context);
        agent = new UniversalAgent(Universal.context);
        guest = new UniversalGuest(Universal.context);
        ar = new UniversalAr(Universal.context);
        fcm = new UniversalFcm(Universal.context);
        media = new UniversalMedia(Universal.context);
    }

    @NonNull
    private static <T> T initialized(@Nullable T part) {
        if (part == null) {
            throw new IllegalStateException("Universal.init(Context) must be called before!");
        }
        return part;
    }

    @NonNull
    public static Context context() {
        return initialized(context);
    }

    @NonNull
    public static OldLogger logger() {
        return logger;
    }

    @NonNull
    public static Handler uiHandler() {
        return initialized(uiHandler);
    }

    @NonNull
    public static Settings settings() {
        return initialized(settings);
    }

    @NonNull
    public static UniversalScenario scenario() {
        return initialized(scenario);
    }

    @NonNull
    public static UniversalAgent agent() {
        return initialized(agent);
    }

    @NonNull
    public static UniversalGuest guest() {
        return initialized(guest);
    }

    @NonNull
    public static UniversalAr ar() {
        return initialized(ar);
    }

    @NonNull
    public static UniversalFcm fcm() {
        return initialized(fcm);
    }

    @NonNull
    public static UniversalMedia media() {
        return initialized(media);
    }

    /** Subscribes the {@code @Event} methods of {@code target} to the engine's events. */
    public static void register(@NonNull Object target) {
        // Goes through Rtcc.instance() directly instead of initialized, so any check that init ran
        // is left to the engine.
        Rtcc.instance().bus().register(target);
    }

    public static void unregister(@NonNull Object target) {
        Rtcc.instance().bus().unregister(target);
    }

    /**
     * Every start overload ends here, handing the scenario to the scenario part, which throws if
     * init has not run.
     */
    public static void start(@NonNull Scenario scenario) {
        scenario().start(scenario);
    }

    /** Starts what a link names: a call, an agent registration, the debug switch. */
    public static void start(@NonNull String url) {
        // Uri.parse does not validate the string, so a malformed link reaches the deeplink step as
        // it is.
        start(Scenario.with(new DeeplinkStep(Uri.parse(url))));
    }

    /** Starts a call for the configuration (the reference hash and pin of a visit). */
    public static void start(@NonNull Config config) {
        // As the link parser does: the SDK's HTTP client talks to the configuration's environment,
        // or, as in Apis.get, to the server the API base URL setting names.
        HttpClientModule.Companion.initBaseUrl(config.environment().baseUrl());
        final String apiBaseUrl = settings().apiBaseUrl().get();
        // TextUtils.isEmpty treats null and an empty string alike; for either, the environment's
        // base URL set above is the only one.
        if (!TextUtils.isEmpty(apiBaseUrl)) {
            try {
                HttpClientModule.Companion.initDeveloperBaseUrl(apiBaseUrl);
            } catch (MalformedURLException e) {
                // A malformed value is only logged, and the call goes on with the environment's
                // base URL.
                logger.e("Malformed API base URL " + apiBaseUrl, e);
            }
        }
        final Step step = PermissionsStep.nextStep(config);
        // Null means no step fits the configuration, so nothing starts.
        if (step == null) {
            logger.e("No step for config %s", config);
            return;
        }
        start(Scenario.with(step));
    }

    /**
     * The SDK's settings, kept in its own preferences so they outlive the process.
     */
    public static final class Settings {
        /**
         * Name of the private preferences file; changing it would lose every stored setting.
         */
        private static final String PREFERENCES_NAME = "universal_settings";

        private final Lazy<Integer> loggerVerbosity;
        private final Lazy<Boolean> apiInterceptor;
        private final Lazy<String> apiBaseUrl;
        private final Lazy<Environment> defaultEnvironment;
        private final Lazy<Boolean> secureScreen;

        Settings(@NonNull Context context) {
            final SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
            // set is overridden so a new verbosity takes effect at once; clearing it with null
            // falls back to Log.WARN, the same as the default.
            loggerVerbosity = new IntPreference(prefs, "logger_verbosity", Log.WARN) {
                @Override
                public void set(@Nullable Integer value) {
                    super.set(value);
                    OldLogger.setGlobalLevel(value != null ? value : Log.WARN);
                }
            };
            apiInterceptor = new BooleanPreference(prefs, "api_interceptor", false);
            // Unset, the SDK's servers are on this machine, as the app's own api_base_url.
            apiBaseUrl = new StringPreference(prefs, "api_base_url", "http://localhost:8080/");
            // PROD is the default passed when no environment is stored.
            defaultEnvironment = new LazyEnumPreference<>(prefs, "default_environment", Environment.class, Environment.PROD);
            secureScreen = new BooleanPreference(prefs, "secure_screen", false);
        }

        @NonNull
        public Lazy<Integer> loggerVerbosity() {
            return loggerVerbosity;
        }

        @NonNull
        public Lazy<Boolean> apiInterceptor() {
            return apiInterceptor;
        }

        @NonNull
        public Lazy<String> apiBaseUrl() {
            return apiBaseUrl;
        }

        @NonNull
        public Lazy<Environment> defaultEnvironment() {
            return defaultEnvironment;
        }

        @NonNull
        public Lazy<Boolean> secureScreen() {
            return secureScreen;
        }
    }
}
