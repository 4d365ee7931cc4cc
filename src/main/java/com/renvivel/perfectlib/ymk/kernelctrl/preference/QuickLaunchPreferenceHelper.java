/*
 * Static accessors for the quick-launch settings store, which is shared through one public
 * BasicPreferences instance. A single setter writes the built-in content version string. The
 * getters read country and language codes, general and per content kind (look, jewelry look, nail
 * look, SKU, tutorial), plus a detect mode.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.preference;

import com.renvivel.common.utility.BasicPreferences;

public abstract class QuickLaunchPreferenceHelper {
    /**
     * Public and static, so any code writing through it changes what every getter here returns.
     */
    public static final BasicPreferences preferences = new BasicPreferences("YCMKSDK_ANDROID_QUICK_LAUNCH_SETTING");

    public static void setBuiltInContentVersionString(String version){
        // The remove and the put happen in one edit, so a single apply writes both changes
        // together.
        preferences.edit().remove("KEY_BUILT_IN_CONTENT_VERSION").putString("BUILT_IN_CONTENT_VERSION_STRING", version).apply();
    }

    public static String getBuiltInContentVersionString(){
        // Returns "" when no version string has been stored.
        return preferences.getString("BUILT_IN_CONTENT_VERSION_STRING", "");
    }

    public static String getSettingCountryCode(){
        return preferences.getString("SETTING_COUNTRY_CODE", "");
    }

    /**
     * Each per-content getter reads only its own key and returns "" when that key is unset. It
     * does not fall back to the general country code; the language getters below work the same
     * way.
     */
    public static String getSettingCountryCodeForJewelryLook() {
        return preferences.getString("SETTING_COUNTRY_CODE_FOR_JEWELRY_LOOK", "");
    }

    public static String getSettingCountryCodeForLook() {
        return preferences.getString("SETTING_COUNTRY_CODE_FOR_LOOK", "");
    }

    public static String getSettingCountryCodeForNailLook(){
        return preferences.getString("SETTING_COUNTRY_CODE_FOR_NAIL_LOOK", "");
    }

    public static String getSettingCountryCodeForSku() {
        return preferences.getString("SETTING_COUNTRY_CODE_FOR_SKU", "");
    }

    public static String getSettingCountryCodeForTutorial() {
        return preferences.getString("SETTING_COUNTRY_CODE_FOR_TUTORIAL", "");
    }

    public static String getSettingLanguageLocaleCode() {
        return preferences.getString("SETTING_LANGUAGE_LOCALE_CODE", "");
    }

    public static String getSettingLanguageLocaleCodeForJewelryLook(){
        return preferences.getString("SETTING_LANGUAGE_LOCALE_CODE_FOR_JEWELRY_LOOK", "");
    }

    public static String getSettingLanguageLocaleCodeForLook(){
        return preferences.getString("SETTING_LANGUAGE_LOCALE_CODE_FOR_LOOK", "");
    }

    public static String getSettingLanguageLocaleCodeForNailLook(){
        return preferences.getString("SETTING_LANGUAGE_LOCALE_CODE_FOR_NAIL_LOOK", "");
    }

    public static String getSettingLanguageLocaleCodeForSku(){
        return preferences.getString("SETTING_LANGUAGE_LOCALE_CODE_FOR_SKU", "");
    }

    public static String getSettingLanguageLocaleCodeForTutorial(){
        return preferences.getString("SETTING_LANGUAGE_LOCALE_CODE_FOR_TUTORIAL", "");
    }

    public static String getSelraTiaDetectMode(){
        // Unlike every other getter here, the default is null, so callers must handle null when
        // the mode has never been stored.
        return preferences.getString("KEY_SHADE_FINDER_DETECT_MODE", null);
    }
}
