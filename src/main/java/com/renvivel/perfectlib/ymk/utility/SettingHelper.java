/*
 * Checks that the current language locale and country settings are set and compares them with the
 * values stored separately for jewelry looks, looks, nail looks and SKUs, reporting whether they
 * differ. Every comparison method first calls the not-empty check, so it throws rather than
 * returning when the current settings are missing. All values are read from
 * QuickLaunchPreferenceHelper, and the class also adds the country code to an HTTP request.
 */
package com.renvivel.perfectlib.ymk.utility;

import android.text.TextUtils;

import com.renvivel.common.utility.HttpRequest;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.CountryCodeNotSetException;
import com.renvivel.perfectlib.exceptions.LocaleCodeNotSetException;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.QuickLaunchPreferenceHelper;

import java.util.Objects;

@SuppressWarnings("WeakerAccess")
public abstract class SettingHelper {

    /**
     * Throws LocaleCodeNotSetException when the current locale is null or empty, checked before
     * the country, so with both missing the locale exception wins; otherwise throws
     * CountryCodeNotSetException on an empty country. Each getter is read twice, once for logging
     * and once for the check.
     */
    public static void ensureLocaleAndCountryNotEmpty() {
        Log.h(3, "SettingHelper", "[ensureLocaleAndCountryNotEmpty] start");
        Log.h(3, "SettingHelper", "[ensureLocaleAndCountryNotEmpty] locale=" + getLanguageLocaleCode());
        if (TextUtils.isEmpty(getLanguageLocaleCode())) {
            throw new LocaleCodeNotSetException();
        }
        Log.h(3, "SettingHelper", "[ensureLocaleAndCountryNotEmpty] country=" + getCountryCode());
        if (TextUtils.isEmpty(getCountryCode())) {
            throw new CountryCodeNotSetException();
        }
        Log.h(3, "SettingHelper", "[ensureLocaleAndCountryNotEmpty] end");
    }

    public static boolean isJewelryLookLanguageChanged(){
        SettingHelper.ensureLocaleAndCountryNotEmpty();
        // If either stored jewelry-look value is null or empty the method reports no change,
        // whatever the current settings are.
        if(TextUtils.isEmpty(QuickLaunchPreferenceHelper.getSettingLanguageLocaleCodeForJewelryLook()) ||
                TextUtils.isEmpty(QuickLaunchPreferenceHelper.getSettingCountryCodeForJewelryLook())){
            return false;
        }
        // A difference in the locale or the country alone is enough: e.g. current en/US against
        // stored en/GB returns true.
        return !Objects.equals(QuickLaunchPreferenceHelper.getSettingLanguageLocaleCode(), QuickLaunchPreferenceHelper.getSettingLanguageLocaleCodeForJewelryLook())
                || !Objects.equals(QuickLaunchPreferenceHelper.getSettingCountryCode(), QuickLaunchPreferenceHelper.getSettingCountryCodeForJewelryLook());
    }

    public static boolean isLookLanguageChanged(){
        SettingHelper.ensureLocaleAndCountryNotEmpty();
        // Same rule as the jewelry-look check, compared against the values stored for looks.
        if(TextUtils.isEmpty(QuickLaunchPreferenceHelper.getSettingLanguageLocaleCodeForLook()) ||
                TextUtils.isEmpty(QuickLaunchPreferenceHelper.getSettingCountryCodeForLook())){
            return false;
        }
        return !Objects.equals(QuickLaunchPreferenceHelper.getSettingLanguageLocaleCode(), QuickLaunchPreferenceHelper.getSettingLanguageLocaleCodeForLook())
                || !Objects.equals(QuickLaunchPreferenceHelper.getSettingCountryCode(), QuickLaunchPreferenceHelper.getSettingCountryCodeForLook());
    }

    public static boolean isNailLookLanguageChanged(){
        SettingHelper.ensureLocaleAndCountryNotEmpty();
        // Same rule again, compared against the values stored for nail looks.
        if(TextUtils.isEmpty(QuickLaunchPreferenceHelper.getSettingLanguageLocaleCodeForNailLook()) ||
                TextUtils.isEmpty(QuickLaunchPreferenceHelper.getSettingCountryCodeForNailLook())){
            return false;
        }
        return !Objects.equals(QuickLaunchPreferenceHelper.getSettingLanguageLocaleCode(), QuickLaunchPreferenceHelper.getSettingLanguageLocaleCodeForNailLook())
                || !Objects.equals(QuickLaunchPreferenceHelper.getSettingCountryCode(), QuickLaunchPreferenceHelper.getSettingCountryCodeForNailLook());
    }

    public static boolean isSkuLanguageChanged() {
        Log.h(3, "SettingHelper", "[isSkuLanguageChanged] start");
        SettingHelper.ensureLocaleAndCountryNotEmpty();
        Log.h(3, "SettingHelper", "[isSkuLanguageChanged] checking isSkuLanguageEmpty");
        String newLocale = QuickLaunchPreferenceHelper.getSettingLanguageLocaleCodeForSku();
        String newCountry = QuickLaunchPreferenceHelper.getSettingCountryCodeForSku();
        Log.h(3, "SettingHelper", "[isSkuLanguageEmpty] locale=" + newLocale + ", country=" + newCountry);
        // An empty stored SKU locale or country returns false before the current settings are
        // compared.
        if (TextUtils.isEmpty(newLocale) || TextUtils.isEmpty(newCountry)) {
            Log.h(3, "SettingHelper", "[isSkuLanguageChanged] empty setting");
            return false;
        }
        String locale = QuickLaunchPreferenceHelper.getSettingLanguageLocaleCode();
        String country = QuickLaunchPreferenceHelper.getSettingCountryCode();
        Log.h(3, "SettingHelper", "[isSkuLanguageChanged] locale=" + locale + ", country=" + country);
        // These read the same SKU settings as newLocale and newCountry again; the comparison below
        // uses these second reads.
        String localeForSku = QuickLaunchPreferenceHelper.getSettingLanguageLocaleCodeForSku();
        String countryForSku = QuickLaunchPreferenceHelper.getSettingCountryCodeForSku();
        Log.h(3, "SettingHelper", "[isSkuLanguageChanged] localeForSku=" + localeForSku + ", countryForSku=" + countryForSku);
        boolean result = !Objects.equals(locale, localeForSku) || !Objects.equals(country, countryForSku);
        Log.h(3, "SettingHelper", "[isSkuLanguageChanged] end. result=" + result);
        return result;
    }

    public static String getLanguageLocaleCode() {
        return QuickLaunchPreferenceHelper.getSettingLanguageLocaleCode();
    }

    public static String getCountryCode() {
        return QuickLaunchPreferenceHelper.getSettingCountryCode();
    }

    /**
     * Throws CountryCodeNotSetException on a null or empty country before the request is touched,
     * so no parameter is added in that case.
     */
    public static void addCountryCodeParam(HttpRequest request) {
        String countryCode = getCountryCode();
        if (TextUtils.isEmpty(countryCode)) {
            throw new CountryCodeNotSetException();
        }
        request.addParameter(countryCode, "country");
    }
}
