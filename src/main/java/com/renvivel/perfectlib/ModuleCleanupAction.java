/*
 * Groups many small RxJava completion callbacks into one Action, where the int kind fixed at
 * construction chooses the body that run() executes. Most kinds only write a fixed log line. The
 * others do one of these: check a license and face-tracking support, reload debug flags from a
 * pf.cfg JSON file and reconfigure logging, release handlers through reflection, check module
 * versions, or copy the current language and country settings into category-specific preference
 * keys. An instance holds only kind; everything else it reads comes from static fields.
 */
package com.renvivel.perfectlib;

import android.text.TextUtils;

import com.renvivel.common.PfCommons;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.logger.FileLogManager;
import com.renvivel.common.logger.FileLogger;
import com.renvivel.common.utility.FileUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.PreferenceStore;
import com.renvivel.perfectlib.core.ApplyEffectParams;
import com.renvivel.perfectlib.exceptions.ModuleLoadFailedException;
import com.renvivel.perfectlib.internal.DataDumper;
import com.renvivel.perfectlib.internal.DebugFlags;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.QuickLaunchPreferenceHelper;
import io.reactivex.functions.Action;

import java.io.File;
import java.io.FileInputStream;

/**
 * run() is declared to throw Exception, so the reflective, license and module exceptions below
 * reach whoever calls run() without being caught here.
 */
public final class ModuleCleanupAction implements Action {
    // Selects which body of run() executes.
    public final int kind;

    public ModuleCleanupAction(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() throws Exception {
        // Kinds 0 through 28 have their own bodies; any other value, negatives included, falls to
        // default. Returning in cases 28 and 27 has the same effect as breaking, because nothing
        // follows the switch.
        switch (this.kind) {
            case 28: {
                Log.println(3, "SkuHandler", "[syncServerInternal] end");
                return;
            }
            case 27: {
                Log.println(3, "SkuHandler", "[downloadProductsInternal] end");
                return;
            }
            case 26: {
            Log.println(3, "SkuCacheStrategyHelper", "[queryForCacheFirstThenUpdate] end");
            break;
        }
            case 25: {
            Log.println(3, "SkinCare3RecommendationHandler", "[clearAll] success");
            break;
        }
            case 24: {
            Log.println(3, "SelraTiaRecommendationHandler", "[clearAll] success");
            break;
        }
            case 23: {
            // Reading this static makes sure SelraTia's class is initialized before the checks
            // run.
            final boolean lvEnabled = SelraTia.lvEnabled;
            // The license check runs first, so a caller without SHADE_FINDER gets
            // UnsupportedOperationException even when face tracking is also unsupported; case 10
            // applies the same pair of checks for FACE_ATTRIBUTE.
            if (!PerfectLib.licensedFunctionalities.contains(Functionality.SHADE_FINDER)) {
                throw new UnsupportedOperationException("Doesn't have a valid license.");
            }
            if (!ModuleConfig.SUPPORT_FACE_TRACKING) {
                throw new ModuleLoadFailedException("Module 'PerfectLibFaceTracking' is missing.");
            }
            break;
        }
            case 22: {
            // The value is unused; reading a non-constant static field of PerfectLib makes that
            // class initialize before anything else here runs. Cases 19 to 21 begin the same way.
            final ApplyEffectParams applyEffectParams = PerfectLib.effectParams;
            final DebugFlags instance = DebugFlags.instance;
            try {
                // pf.cfg lives in the app's external files directory; when the file is absent
                // nothing is parsed and the current DebugFlags.instance stays in effect.
                final File file = new File(PfCommons.getApplicationContext().getExternalFilesDir((String)null), "pf.cfg");
                if (file.exists()) {
                    final String path = file.getPath();
                    String text;
                    try {
                        text = FileUtils.readText(new FileInputStream(path));
                    }
                    catch (Throwable t) {
                        // A read failure is logged and becomes empty text, which skips parsing
                        // instead of ending the case.
                        Log.e("FileUtils", "[readText] failed.", t);
                        text = "";
                    }
                    if (!TextUtils.isEmpty((CharSequence)text)) {
                        // Gson maps the JSON onto a new DebugFlags. A null result is turned into
                        // an exception, so the outer catch drops it and the previous instance
                        // remains; instance is never set to null.
                        final DebugFlags debugFlags = (DebugFlags)GsonHelper.plainGson.fromJson(text, DebugFlags.class);
                        if (debugFlags == null) {
                            throw new IllegalArgumentException("new config is null");
                        }
                        DebugFlags.instance = debugFlags;
                    }
                }
            }
            catch (Throwable t2) {}
            // Read again instead of reusing instance, because the block above may have replaced
            // it.
            final DebugFlags instance2 = DebugFlags.instance;
            if (instance2.logcat) {
                FileLogManager.setConsolePrinting(true);
                Log.level = 2;
            }
            if (instance2.file) {
                // The current file logger is uninstalled before a new one is installed in the
                // external files directory; minLevel is set only when FileLogManager.instance
                // yields a logger.
                FileLogManager.uninstall();
                FileLogManager.install(PfCommons.getApplicationContext().getExternalFilesDir((String)null));
                final FileLogger fileLogger = (FileLogger)FileLogManager.instance.get();
                if (fileLogger != null) {
                    fileLogger.minLevel = 2;
                }
            }
            // Runs whether or not either flag was set.
            DataDumper.dumpAll();
            break;
        }
            case 21: {
            final ApplyEffectParams applyEffectParams2 = PerfectLib.effectParams;
            // The class is looked up by name and its no-argument release method is invoked with a
            // null receiver, so release must be static. A missing class or method raises
            // ClassNotFoundException or NoSuchMethodException, and an exception thrown by release
            // arrives wrapped in InvocationTargetException.
            Class.forName("com.renvivel.perfectlib.TutorialHandler").getDeclaredMethod("release", (Class<?>[])new Class[0]).invoke(null, new Object[0]);
            break;
        }
            case 20: {
            final ApplyEffectParams applyEffectParams3 = PerfectLib.effectParams;
            // The same static reflective call as case 21, but the class is referenced directly, so
            // only the method lookup can fail.
            LookHandler.class.getDeclaredMethod("release", (Class<?>[])new Class[0]).invoke(null, new Object[0]);
            break;
        }
            case 19: {
            final ApplyEffectParams applyEffectParams4 = PerfectLib.effectParams;
            SkuHandler.class.getDeclaredMethod("release", (Class<?>[])new Class[0]).invoke(null, new Object[0]);
            break;
        }
            case 18: {
            ModuleConfig.checkModuleVersions();
            break;
        }
            case 17: {
            // Cases 12, 15, 17 and default copy the same two settings and differ only in the key
            // suffix: NAIL_LOOK here, LOOK in 15, JEWELRY_LOOK in 12 and SKU in default.
            final String settingLanguageLocaleCode = QuickLaunchPreferenceHelper.getSettingLanguageLocaleCode();
            final String settingCountryCode = QuickLaunchPreferenceHelper.getSettingCountryCode();
            final PreferenceStore preferences = QuickLaunchPreferenceHelper.preferences;
            preferences.putStringIfChanged("SETTING_LANGUAGE_LOCALE_CODE_FOR_NAIL_LOOK", settingLanguageLocaleCode);
            preferences.putStringIfChanged("SETTING_COUNTRY_CODE_FOR_NAIL_LOOK", settingCountryCode);
            break;
        }
            case 16: {
            Log.println(3, "NailLookHandler", "[clearAll] ended.");
            break;
        }
            case 15: {
            final String settingLanguageLocaleCode2 = QuickLaunchPreferenceHelper.getSettingLanguageLocaleCode();
            final String settingCountryCode2 = QuickLaunchPreferenceHelper.getSettingCountryCode();
            final PreferenceStore preferences2 = QuickLaunchPreferenceHelper.preferences;
            preferences2.putStringIfChanged("SETTING_LANGUAGE_LOCALE_CODE_FOR_LOOK", settingLanguageLocaleCode2);
            preferences2.putStringIfChanged("SETTING_COUNTRY_CODE_FOR_LOOK", settingCountryCode2);
            break;
        }
            case 14: {
            Log.println(3, "LookHandler", "[deleteLooks] success");
            break;
        }
            case 13: {
            Log.println(3, "LookHandler", "[clearAll] ended.");
            break;
        }
            case 12: {
            final String settingLanguageLocaleCode3 = QuickLaunchPreferenceHelper.getSettingLanguageLocaleCode();
            final String settingCountryCode3 = QuickLaunchPreferenceHelper.getSettingCountryCode();
            final PreferenceStore preferences3 = QuickLaunchPreferenceHelper.preferences;
            preferences3.putStringIfChanged("SETTING_LANGUAGE_LOCALE_CODE_FOR_JEWELRY_LOOK", settingLanguageLocaleCode3);
            preferences3.putStringIfChanged("SETTING_COUNTRY_CODE_FOR_JEWELRY_LOOK", settingCountryCode3);
            break;
        }
            case 11: {
            Log.println(3, "JewelryLookHandler", "[clearAll] ended.");
            break;
        }
            case 10: {
            // The value is unused; the checks that follow match case 23 but require
            // FACE_ATTRIBUTE.
            final int initialValue = FaceAttributeAnalyzer.INIT_TOKEN;
            if (!PerfectLib.licensedFunctionalities.contains(Functionality.FACE_ATTRIBUTE)) {
                throw new UnsupportedOperationException("Doesn't have a valid license.");
            }
            if (!ModuleConfig.SUPPORT_FACE_TRACKING) {
                throw new ModuleLoadFailedException("Module 'PerfectLibFaceTracking' is missing.");
            }
            break;
        }
            case 9: {
            Log.println(3, "ContentPreloader", "[preloadFunStickerContent] done");
            break;
        }
            case 8: {
            Log.println(3, "ContentPreloader", "[preloadIdSystemContent] done");
            break;
        }
            case 7: {
            Log.println(3, "ContentPreloader", "[preloadLook] complete");
            break;
        }
            case 6: {
            Log.println(3, "ContentPreloader", "[preloadSkuSet] complete");
            break;
        }
            case 5: {
            Log.println(3, "ContentPreloader", "[preloadSku] complete");
            break;
        }
            case 4: {
            Log.println(3, "ApplyEffectUtility", "[downloadSkuSets] queryForCacheFirstThenUpdate done");
            break;
        }
            case 3: {
            Log.println(3, "ApplyEffectUtility", "[downloadSkuSets] queryForCacheFirstThenUpdate disposed");
            break;
        }
            case 2: {
            Log.println(3, "ApplyEffectUtility", "[handleSkuSetCacheFirst] end");
            break;
        }
            case 1: {
            Log.println(3, "ApplyEffectUtility", "[transformToRelatedSkuGuidObservable] end");
            break;
        }
            case 0: {
            Log.println(3, "ApplyEffectUtility", "[downloadSkuSets] end");
            break;
        }
            default: {
            // Reached for any kind outside 0 to 28; writes the keys with the SKU suffix.
            final String settingLanguageLocaleCode4 = QuickLaunchPreferenceHelper.getSettingLanguageLocaleCode();
            final String settingCountryCode4 = QuickLaunchPreferenceHelper.getSettingCountryCode();
            final PreferenceStore preferences4 = QuickLaunchPreferenceHelper.preferences;
            preferences4.putStringIfChanged("SETTING_LANGUAGE_LOCALE_CODE_FOR_SKU", settingLanguageLocaleCode4);
            preferences4.putStringIfChanged("SETTING_COUNTRY_CODE_FOR_SKU", settingCountryCode4);
            break;
        }
        }
    }
}
