/*
 * Runs one step of library setup, picked by the mode given at construction. The first step copies
 * stored feature flags into the two shared effect parameter sets and decides whether analytics
 * events are logged. The second loads globals, starts the product, look and tutorial handlers
 * through reflection, and then notifies sdkInitializer. The third clears cached looks when the fun
 * sticker quality setting changes. The fourth loads and validates the SDK config file, sets up the
 * hair style license and starts Countly reporting. Any throwable is rethrown unchecked, so the
 * step can run as an RxJava Action.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.renvivel.common.PfCommons;
import com.renvivel.common.opengl.GLInfo;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.common.utility.PreferenceStore;
import com.renvivel.perfectlib.core.ApplyEffectParams;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.ymk.Globals;
import com.renvivel.perfectlib.ymk.SdkConfigLoader;
import com.renvivel.perfectlib.ymk.clflurry.CountlyReporter;
import com.renvivel.perfectlib.ymk.kernelctrl.TestConfigHelper;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.MakeupPreferences;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.QuickLaunchPreferenceHelper;
import com.renvivel.perfectlib.ymk.utility.SettingHelper;
import com.renvivel.uma.countly.CountlyConfig;
import com.google.common.base.MoreObjects;
import io.reactivex.functions.Action;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Each instance carries one mode, so run performs exactly one step per call; several instances
 * with different modes are needed to cover the whole setup.
 */
public final class ConfigurationRunnable implements Action {
    public final Configuration configuration;
    /**
     * 0 applies preferences, 1 initializes handlers, 2 checks fun sticker quality, and any other
     * value loads and validates the SDK config.
     */
    public final int mode;

    public ConfigurationRunnable(Configuration configuration, int mode) {
        this.mode = mode;
        this.configuration = configuration;
    }

    @Override // io.reactivex.functions.Action
    public void run() {
        // Checked failures such as the IOException below or reflection errors leave through
        // rethrowUnchecked, so callers receive the original throwable rather than a wrapper.
        try {
            switch (this.mode) {
                case 0:
                    applyPreferences();
                    return;
                case 1:
                    initHandlers();
                    return;
                case 2:
                    checkFunStickerQuality();
                    return;
                default:
                    Configuration configuration = this.configuration;
                    ApplyEffectParams applyEffectParams = PerfectLib.effectParams;
                    // With a configured path, its path and isAssets values go to the loader;
                    // without one, load receives null and false. The result replaces the static
                    // SdkConfigLoader.config, which the rest of this branch reads.
                    if (configuration.configFile != null) {
                        Path path = configuration.configFile;
                        SdkConfigLoader.config = SdkConfigLoader.load(path.path, path.isAssets);
                    } else {
                        SdkConfigLoader.config = SdkConfigLoader.load(null, false);
                    }
                    SdkConfigLoader.SdkConfig config = SdkConfigLoader.config;
                    // The loaded flag, seven string fields and a non-empty domain list are all
                    // required; for example, a file that lacks only versionType still fails here
                    // with the IOException.
                    if (!config.loaded || TextUtils.isEmpty(config.countlyId) || TextUtils.isEmpty(config.countlyDomain) || TextUtils.isEmpty(config.apiKey) || TextUtils.isEmpty(config.platform) || TextUtils.isEmpty(config.product) || TextUtils.isEmpty(config.version) || TextUtils.isEmpty(config.versionType) || MoreCollections.isNullOrEmpty(config.domains)) {
                        throw new IOException("No valid configuration file.");
                    }
                    // Every listed domain must be non-empty as well.
                    for (String domain : (List<String>) config.domains) {
                        if (TextUtils.isEmpty(domain)) {
                            throw new IOException("No valid configuration file.");
                        }
                    }
                    // License setup is skipped when the module flag is off or no license was
                    // loaded, and is only logged in those cases.
                    if (!ModuleConfig.SUPPORT_HAIR_STYLIST) {
                        Log.println(3, "SdkConfig", "[setupHairStyleLicense] no module");
                    } else if (SdkConfigLoader.config.hairStyleLicense == null) {
                        Log.println(3, "SdkConfig", "[setupHairStyleLicense] license is null");
                    } else {
                        Log.println(3, "SdkConfig", "[setupHairStyleLicense] setup");
                        // The method is looked up by name with three String parameters and called
                        // statically, so HairStylist is not referenced at compile time;
                        // setAccessible lets the call go ahead even if the method is not public.
                        Method setupServerLicenseSetting = Class.forName("com.renvivel.perfectlib.HairStylist").getDeclaredMethod("setupServerLicenseSetting", String.class, String.class, String.class);
                        setupServerLicenseSetting.setAccessible(true);
                        setupServerLicenseSetting.invoke(null, SdkConfigLoader.config.hairStyleLicense.endPoint, SdkConfigLoader.config.hairStyleLicense.clientId, SdkConfigLoader.config.hairStyleLicense.secretKey);
                    }
                    // The summary is built only after validation, so every field logged here is
                    // known to be non-empty.
                    MoreObjects.ToStringHelper stringHelper = MoreObjects.toStringHelper("SDK configurations");
                    stringHelper.add("VERSION", PerfectLib.getVersion());
                    stringHelper.add("COUNTLY_ID", SdkConfigLoader.config.countlyId);
                    stringHelper.add("COUNTLY_DOMAIN", SdkConfigLoader.config.countlyDomain);
                    stringHelper.add("API_KEY", SdkConfigLoader.config.apiKey);
                    stringHelper.add("PARAMETER_PLATFORM", SdkConfigLoader.config.platform);
                    stringHelper.add("PARAMETER_PRODUCT", SdkConfigLoader.config.product);
                    stringHelper.add("PARAMETER_VERSION", SdkConfigLoader.config.version);
                    stringHelper.add("PARAMETER_VERSION_TYPE", SdkConfigLoader.config.versionType);
                    stringHelper.add("DOMAINS", SdkConfigLoader.config.domains);
                    Log.println(3, "PerfectLib", stringHelper.toString());
                    Log.println(3, "PerfectLib", "localeCode=" + SettingHelper.getLanguageLocaleCode());
                    Log.println(3, "PerfectLib", "countryCode=" + SettingHelper.getCountryCode());
                    // Reached only when validation passed, because each IOException above exits
                    // before this call.
                    CountlyReporter.init(PfCommons.getApplicationContext());
                    return;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Reads every flag from MakeupPreferences, defaulting to true when a key is unset, and writes
     * it into both effectParams and photoMakeupParams. It then builds the hand and accessory
     * functionalities from the same store. Finally it sets CountlyReporter.needToLogEvents from a
     * stored base64-encoded AdvSetting JSON.
     */
    private void applyPreferences() {
        // Stays true when no AdvSetting is stored, so logging is on by default.
        boolean needToLogEvents = true;
        ApplyEffectParams applyEffectParams = PerfectLib.effectParams;
        PreferenceStore preferences = MakeupPreferences.getInstance();
        // Face shaper is on if any of three keys is true, so all three must be false to turn it
        // off. The second key is also read alone for enableDetailedReshape here, and the third key
        // alone drives photoMakeupParams.enableDetailedReshape.
        applyEffectParams.enableFaceShaper = preferences.getBoolean("6f59ea6b-0af4-4c36-948c-965dc8a7c80e", true) || preferences.getBoolean("a5d92b49-599e-4647-94bb-0cb5c4b39b54", true) || preferences.getBoolean("8db48cd5-5537-44a2-9280-347994063ac1", true);
        PreferenceStore preferences2 = MakeupPreferences.getInstance();
        applyEffectParams.enableEyeEnlarger = preferences2.getBoolean("8a277eed-7bf6-49bb-943a-77c55b7f92b2", true) || preferences2.getBoolean("a5d92b49-599e-4647-94bb-0cb5c4b39b54", true) || preferences2.getBoolean("8db48cd5-5537-44a2-9280-347994063ac1", true);
        PerfectLib.effectParams.enableTeethWhitening = MakeupPreferences.getInstance().getBoolean("c9d75858-7ec4-4e98-8fd6-088acae7658c", true);
        PerfectLib.effectParams.enableMakeup = MakeupPreferences.getInstance().getBoolean("8c533e4d-8dee-472b-88ae-23958087a236", true);
        PerfectLib.effectParams.enableHairDye = MakeupPreferences.getInstance().getBoolean("5392ce5e-fb36-4c65-864a-45e27399802f", true);
        PerfectLib.effectParams.enableFunSticker = MakeupPreferences.getInstance().getBoolean("770cb509-08c2-4004-ad1c-fe00050c5155", true);
        PerfectLib.effectParams.enableDetailedReshape = MakeupPreferences.getInstance().getBoolean("a5d92b49-599e-4647-94bb-0cb5c4b39b54", true);
        PerfectLib.effectParams.enableCubeEyewear = MakeupPreferences.getInstance().getBoolean("db6c20d6-9772-440a-83b5-7c7cd45c22d6", true);
        PerfectLib.effectParams.enableReal3DEyewear = MakeupPreferences.getInstance().getBoolean("b354a7ba-9828-44bb-b6b8-e529b1b1a2da", true);
        PerfectLib.effectParams.enableEarrings = MakeupPreferences.getInstance().getBoolean("05982a41-e607-43af-a1da-9c9ac30681f8", true);
        PerfectLib.effectParams.enableBackground = MakeupPreferences.getInstance().getBoolean("163a3804-45c7-49fa-8fb4-e12c2fe1f99f", true);
        PerfectLib.effectParams.enableNecklace = MakeupPreferences.getInstance().getBoolean("5ba67514-b41e-44ad-9f1b-ef4d16a4bef2", true);
        // Face shaper, eye enlarger and teeth whitening reuse the same keys as above, while the
        // remaining photo flags read their own keys; enableFunSticker is not set for
        // photoMakeupParams.
        ApplyEffectParams applyEffectParams2 = PerfectLib.photoMakeupParams;
        PreferenceStore preferences3 = MakeupPreferences.getInstance();
        applyEffectParams2.enableFaceShaper = preferences3.getBoolean("6f59ea6b-0af4-4c36-948c-965dc8a7c80e", true) || preferences3.getBoolean("a5d92b49-599e-4647-94bb-0cb5c4b39b54", true) || preferences3.getBoolean("8db48cd5-5537-44a2-9280-347994063ac1", true);
        PreferenceStore preferences4 = MakeupPreferences.getInstance();
        applyEffectParams2.enableEyeEnlarger = preferences4.getBoolean("8a277eed-7bf6-49bb-943a-77c55b7f92b2", true) || preferences4.getBoolean("a5d92b49-599e-4647-94bb-0cb5c4b39b54", true) || preferences4.getBoolean("8db48cd5-5537-44a2-9280-347994063ac1", true);
        PerfectLib.photoMakeupParams.enableTeethWhitening = MakeupPreferences.getInstance().getBoolean("c9d75858-7ec4-4e98-8fd6-088acae7658c", true);
        PerfectLib.photoMakeupParams.enableMakeup = MakeupPreferences.getInstance().getBoolean("a04adc79-a0ab-4726-bee8-4dc857a8672e", true);
        PerfectLib.photoMakeupParams.enableHairDye = MakeupPreferences.getInstance().getBoolean("089d2498-8bf1-411d-bc73-66cd9262897d", true);
        PerfectLib.photoMakeupParams.enableDetailedReshape = MakeupPreferences.getInstance().getBoolean("8db48cd5-5537-44a2-9280-347994063ac1", true);
        PerfectLib.photoMakeupParams.enableCubeEyewear = MakeupPreferences.getInstance().getBoolean("0e409f66-17cd-4bcd-99f9-f0faaf885790", true);
        PerfectLib.photoMakeupParams.enableReal3DEyewear = MakeupPreferences.getInstance().getBoolean("f3162186-d3c4-465b-af95-4da31cb1851a", true);
        PerfectLib.photoMakeupParams.enableEarrings = MakeupPreferences.getInstance().getBoolean("5d60e3a7-a146-4cef-bab8-6a00860c29de", true);
        PerfectLib.photoMakeupParams.enableBackground = MakeupPreferences.getInstance().getBoolean("93b923b7-81da-4336-a0fb-3d5a1b7a00ba", true);
        PerfectLib.photoMakeupParams.enableNecklace = MakeupPreferences.getInstance().getBoolean("fccc5881-4bd9-41cf-b821-42a70a38c352", true);
        Log.println(3, "PerfectLib", "effectParams=" + PerfectLib.effectParams);
        Log.println(3, "PerfectLib", "photoMakeupParams=" + PerfectLib.photoMakeupParams);
        PerfectLib.handFunctionalities = new HandFunctionalities(MakeupPreferences.getInstance());
        Log.println(3, "PerfectLib", "handFunctionalities=" + PerfectLib.handFunctionalities);
        PerfectLib.accessoryFunctionalities = new AccessoryFunctionalities(MakeupPreferences.getInstance());
        Log.println(3, "PerfectLib", "accessoryFunctionalities=" + PerfectLib.accessoryFunctionalities);
        String string = MakeupPreferences.getInstance().getString("8831e33f-707f-414a-b7f8-e1024c0b332b", null);
        // A missing string is decoded as empty. When parsing yields null, the whole block is
        // skipped and the default from above stands.
        InitResponse.AdvSetting advSetting = (InitResponse.AdvSetting) GsonBaseResponse.gson.fromJson(MakeupPreferences.base64Decode(string == null ? "" : string), InitResponse.AdvSetting.class);
        if (advSetting != null) {
            // Logging needs "consoleReport" in collectData; a null list counts as absent.
            boolean contains = advSetting.collectData != null && advSetting.collectData.contains("consoleReport");
            int i = advSetting.countlyEventQueueSize;
            // A size of zero or below is stored as -1.
            CountlyConfig.eventQueueSize = i <= 0 ? -1 : i;
            boolean equals = "sendAfterUserConsent".equals(advSetting.collectData_consoleReport);
            boolean z = this.configuration.enableDataTracking;
            Log.println(3, "PerfectLib", "user accept to log events=" + this.configuration.enableDataTracking);
            // With "sendAfterUserConsent", events are only logged once the user agreed to data tracking.
            if (equals) {
                // Example: collectData holds "consoleReport", the mode is "sendAfterUserConsent"
                // and enableDataTracking is false, which gives false. With any other mode value,
                // the same list gives true.
                needToLogEvents = contains && z;
            } else {
                needToLogEvents = contains;
            }
            Log.println(3, "PerfectLib", "countlyEventQueueSize=" + advSetting.countlyEventQueueSize);
        }
        // Assigned on every call, so a later run replaces an earlier decision.
        CountlyReporter.needToLogEvents = needToLogEvents;
        Log.println(3, "PerfectLib", "needToLogEvents=" + needToLogEvents);
    }

    /**
     * Globals are loaded before the handlers start. When product handlers are supported,
     * SkuHandler and LookHandler get the configured image source via reflected static init
     * methods, then stale looks are deleted, and TutorialHandler starts only if tutorials are
     * supported too.
     */
    private void initHandlers() throws Exception {
        ApplyEffectParams applyEffectParams = PerfectLib.effectParams;
        QuickLaunchPreferenceHelper.getSettingCountryCode();
        Globals.ensureLoaded();
        Log.println(3, "PerfectLib", "maxTextureSize=" + GLInfo.maxTextureSize);
        if (TestConfigHelper.getInstance().isEnabled()) {
            Log.println(3, "PerfectLib", "enable test config");
        }
        if (ModuleConfig.SUPPORT_PRODUCT_HANDLER) {
            SkuHandler.class.getDeclaredMethod("init", Configuration.ImageSource.class).invoke(null, this.configuration.imageSource);
            LookHandler.class.getDeclaredMethod("init", Configuration.ImageSource.class).invoke(null, this.configuration.imageSource);
            // Runs after LookHandler.init, so the deletion acts on a handler that has been set up.
            LookHandler.class.getDeclaredMethod("deleteLooksByServerResponse", new Class[0]).invoke(null, new Object[0]);
            if (ModuleConfig.SUPPORT_TUTORIAL) {
                Class.forName("com.renvivel.perfectlib.TutorialHandler").getDeclaredMethod("init", new Class[0]).invoke(null, new Object[0]);
            }
        }
        // Reached only when every reflective call returned; an exception from any of them skips
        // this notification and propagates through run.
        PerfectLib.sdkInitializer.onHandlersInitialized();
    }

    /**
     * Compares the stored quality name against the configured quality. An unset key is treated as
     * SD, and a stored name that is not an enum constant makes valueOf throw
     * IllegalArgumentException, which run rethrows.
     */
    private void checkFunStickerQuality() throws Exception {
        ApplyEffectParams applyEffectParams = PerfectLib.effectParams;
        if (Configuration.FunStickerQuality.valueOf(MakeupPreferences.getInstance().getString("FUN_STICKER_QUALITY", Configuration.FunStickerQuality.SD.name())) != this.configuration.funStickerQuality) {
            Log.println(3, "PerfectLib", "fun sticker quality changed");
            LookHandler.class.getDeclaredMethod("deleteLooksForFunStickerQualityChanged", new Class[0]).invoke(null, new Object[0]);
            // Written only after deletion succeeded, so if deletion throws, the old value stays
            // and the next run deletes again.
            MakeupPreferences.getInstance().putStringIfChanged("FUN_STICKER_QUALITY", this.configuration.funStickerQuality.name());
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        throw (T) e;
    }
}
