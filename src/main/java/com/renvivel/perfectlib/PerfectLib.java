package com.renvivel.perfectlib;

import android.content.Context;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.PfCommons;
import com.renvivel.perfectlib.exceptions.AuthorizationFailedException;

import com.renvivel.perfectlib.core.ApplyEffectParams;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Entry point of the AR SDK (a gap written from its callers: the app's repository, Configuration
 * and the camera screen). init() keeps the configuration and asks the licence server for the
 * app's licence; only a granted licence makes the SDK INITIALIZED, else the callback's onFailure
 * gets the refusal and the state stays UNINITIALIZED.
 */
@Keep
@KeepPublicClassMembers
public final class PerfectLib {

    @Keep
    public enum State {
        UNINITIALIZED,
        INITIALIZING,
        INITIALIZED,
        RELEASED
    }

    @Keep
    @KeepPublicClassMembers
    public interface InitialCallback {
        void onInitialized(Set<?> faceModes, Map<?, ?> messageMap);

        void onFailure(Throwable throwable, Map<?, ?> errorMap);
    }

    @Keep
    @KeepPublicClassMembers
    public interface ReleaseCallback {
        void onReleased();
    }

    /**
     * Holds the InitialCallback of one init() and collects the per-id errors its steps (content
     * preload) report, keyed by SKU/look id, for the callback's error map.
     */
    public static final class InitialCallbackWrapper {
        public final InitialCallback callback;
        public final Map<String, Throwable> errorMap = Collections.synchronizedMap(new HashMap<String, Throwable>());

        public InitialCallbackWrapper(InitialCallback callback) {
            this.callback = callback;
        }

        public void addError(String id, Throwable error) {
            errorMap.put(id, error);
        }

        public void report(String id, Throwable error) {
            addError(id, error);
        }

        public void onFailure(String id, Throwable error) {
            addError(id, error);
        }
    }

    /** Where the SDK's models are read from: an assets folder or a folder on disk. */
    @Keep
    @KeepPublicClassMembers
    public static final class ModelPath {
        public final boolean isAsset;
        public final String path;

        ModelPath(boolean isAsset, String path) {
            this.isAsset = isAsset;
            this.path = Objects.requireNonNull(path, "path can't be null");
        }

        public static ModelPath assets(String path) {
            return new ModelPath(true, path);
        }

        public static ModelPath file(String path) {
            return new ModelPath(false, path);
        }
    }

    public static volatile State state = State.UNINITIALIZED;
    public static Configuration config;
    public static String localeCode;
    public static String countryCode;

    // State the SDK's own classes read and set; neutral (nothing enabled, nothing licensed) until
    // the SDK's init steps fill it.
    public static ApplyEffectParams effectParams = new ApplyEffectParams();
    public static ApplyEffectParams photoMakeupParams = new ApplyEffectParams();
    public static ApplyEffectParams defaultEffectParams = new ApplyEffectParams();
    public static Set<Functionality> functionalities = Collections.emptySet();
    public static Set<Functionality> licensedFunctionalities = Collections.emptySet();
    public static Set<Functionality> availableFunctionalities = Collections.emptySet();
    public static Set<String> enabledAiFaceConditions = Collections.emptySet();
    public static volatile HandFunctionalities handFunctionalities = new HandFunctionalities();
    public static volatile AccessoryFunctionalities accessoryFunctionalities = new AccessoryFunctionalities();
    public static CompositeDisposable disposables = new CompositeDisposable();
    public static volatile DownloadCacheStrategy cacheStrategy = DownloadCacheStrategy.CACHE_FIRST;

    private PerfectLib() {}

    /** Cache clear step 5 (CacheClearTask) after a failed init; what it clears is not in the tree, so it does nothing. */
    static void backgroundTask() {}

    /** The SDK's version, the one its analytics report as sdk_version (UmaEventRunnable). */
    public static String getVersion() {
        return "5.27.2.111031404";
    }

    public static State getState() {
        return state;
    }

    public static boolean isInitialized() {
        return state == State.INITIALIZED;
    }

    /** Must be called on the main thread; the callback is answered on the main thread. */
    public static void init(Context context, Configuration configuration, InitialCallback callback) {
        Objects.requireNonNull(configuration, "configuration can't be null");
        Objects.requireNonNull(callback, "callback can't be null");
        if (state == State.INITIALIZING || state == State.INITIALIZED) {
            throw new IllegalStateException("PerfectLib is already initialized.");
        }
        PfCommons.setApplicationContext(context);
        config = configuration;
        state = State.INITIALIZING;
        int status = LicenseServer.authorize(context.getPackageName(), configuration.userId);
        PfCommons.post(() -> {
            if (status == 200) {
                state = State.INITIALIZED;
                callback.onInitialized(Collections.emptySet(), Collections.emptyMap());
            } else {
                state = State.UNINITIALIZED;
                callback.onFailure(new AuthorizationFailedException(status), Collections.emptyMap());
            }
        });
    }

    public static void assertInitialized() {
        if (state != State.INITIALIZED) {
            throw new IllegalStateException("PerfectLib isn't initialized.");
        }
    }

    public static void setLocaleCode(String code) {
        localeCode = code;
    }

    public static void setCountryCode(String code) {
        countryCode = code;
    }
}
