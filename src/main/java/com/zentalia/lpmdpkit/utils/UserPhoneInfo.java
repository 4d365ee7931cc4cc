/*
 * Answers device and locale questions: whether the manufacturer or model matches a given pair,
 * which language the default locale uses, and which language tag a context implies. PhoneName and
 * PhoneModel are read from Build once, when the class loads. The language checks read
 * Locale.getDefault() afresh on every call, so they follow locale changes.
 */
package com.zentalia.lpmdpkit.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;


public class UserPhoneInfo {
    public static final String PhoneName = Build.MANUFACTURER;
    public static final String PhoneModel = Build.MODEL;

    public static final boolean isDestPhone(String mPhoneName, String mPhoneModel) {
        // Case-insensitive, and either test alone is enough. An empty argument matches any device,
        // because every string contains and starts with "".
        return PhoneName.toLowerCase().contains(mPhoneName.toLowerCase())
                || PhoneModel.toLowerCase().startsWith(mPhoneModel.toLowerCase());
    }

    public static boolean isSamsung() {
        // A model starting with "GT" matches even when the manufacturer differs.
        return isDestPhone("samsung", "GT");
    }

    public static boolean isHuawei() {
        return isDestPhone("HUAWEI", "HUAWEI");
    }

    public static boolean isLanguageEnglish() {
        String local = Locale.getDefault().getLanguage();
        // Language codes are lowercase, so endsWith here and in most checks below also matches a
        // longer code that ends in these letters.
        if (local.endsWith("en"))
            return true;

        return false;
    }

    public static boolean isLanguageTW_HK() {
        String local = Locale.getDefault().getLanguage();
        if (local.endsWith("zh")) {
            // The country decides between the Chinese checks: "tw" or "hk" here, only "cn" in
            // isLanguageZH. A zh locale with no country returns false from both.
            local = Locale.getDefault().getCountry().toLowerCase();
            if (TextUtils.isEmpty(local))
                return false;
            if (local.equals("tw") || local.equals("hk")) {
                return true;
            }
        }

        return false;
    }

    public static boolean isLanguageZH() {
        String local = Locale.getDefault().getLanguage();
        if (local.endsWith("zh")) {
            local = Locale.getDefault().getCountry().toLowerCase();
            if (TextUtils.isEmpty(local))
                return false;
            if (local.equals("cn")) {
                return true;
            }
        }

        return false;
    }

    public static String getAcceptLanguage(Context mContext) {
        Locale locale = null;
        if ((mContext != null) && (mContext.getResources() != null)) {
            // The context's configuration locale is used when present; otherwise the default
            // locale is used. Language "zh" with country "TW" gives "zh-TW", and "en" with no
            // country gives "en".
            locale = mContext.getResources().getConfiguration().locale;
        }
        if (locale == null) {
            locale = Locale.getDefault();
        }
        String country = locale.getCountry();
        String language = locale.getLanguage();
        if (TextUtils.isEmpty(country)) {
            return language;
        }
        return language + "-" + country;
    }


    /**
     * 是否为德语环境
     */
    public static boolean isLanguageDe() {
        String local = Locale.getDefault().getLanguage();
        if (local.endsWith("de"))
            return true;
        return false;
    }

    /**
     * 是否为法文环境
     */
    public static boolean isLanguageFr() {
        String local = Locale.getDefault().getLanguage();
        if (local.startsWith("fr"))
            return true;
        return false;
    }

    /**
     * 是否为西班牙文环境
     */
    public static boolean isLanguageSpanish() {
        String local = Locale.getDefault().getLanguage();
        // The code is uppercased first, so "es" becomes "ES" and matches.
        if (local.toUpperCase().endsWith("ES"))
            return true;
        return false;
    }

    /**
     * 是否为荷兰文环境
     */
    public static boolean isLanguageNl() {
        String local = Locale.getDefault().getLanguage();
        if (local.startsWith("nl"))
            return true;
        return false;
    }

    /**
     * 是否为葡萄牙文环境
     */
    public static boolean isLanguagePortuguese() {
        String local = Locale.getDefault().getLanguage();
        if (local.endsWith("pt"))
            return true;
        return false;
    }

    /**
     * 是否为日语环境
     */
    public static boolean isLanguageJapan() {
        String local = Locale.getDefault().getLanguage();
        if (local.endsWith("ja"))
            return true;
        return false;
    }

    /**
     * 是否为韩语环境
     */
    public static boolean isLanguageKorea() {
        String local = Locale.getDefault().getLanguage();
        if (local.endsWith("ko"))
            return true;
        return false;
    }

    /**
     * 是否为意大利环境
     */
    public static boolean isLanguageItaly() {
        String local = Locale.getDefault().getLanguage();
        if (local.endsWith("it"))
            return true;
        return false;
    }
}
