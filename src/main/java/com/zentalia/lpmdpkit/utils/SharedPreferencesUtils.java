/*
 * Static wrappers over SharedPreferences that write single values with apply() and read them back
 * with fixed defaults. A null preferences object is accepted everywhere: the setters and
 * removeParam do nothing, and the getters return their default. setParamJson stores the
 * GsonCore.toJson string, which getParam can read back as text.
 */
package com.zentalia.lpmdpkit.utils;

import android.content.SharedPreferences;


/**
 * 保存配置文件的工具类
 */
public class SharedPreferencesUtils {
    /**
     * 保存文件
     */
    public static void setParam(SharedPreferences mSharedPreferences, String key, String value) {
        if (mSharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putString(key, value);
        // apply() updates memory at once and writes to disk in the background, so an immediate
        // read sees the new value.
        edit.apply();
    }

    public static void setParamInt(SharedPreferences mSharedPreferences, String key, int value) {
        if (mSharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public static void setParamBoolean(SharedPreferences mSharedPreferences, String key, boolean value) {
        if (mSharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public static void setParamLong(SharedPreferences mSharedPreferences, String key, long value) {
        if (mSharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    public static <T> void setParamJson(SharedPreferences mSharedPreferences, String key, T value) {
        if (mSharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        // The value is stored as a plain string under the key and replaces whatever that key held
        // before, whatever its type.
        edit.putString(key, GsonCore.toJson(value));
        edit.apply();
    }


    /**
     * 获取保存的文件
     */

    public static String getParam(SharedPreferences mSharedPreferences, String key) {
        if (mSharedPreferences == null) {
            return "";
        }
        // A missing key, a stored empty string and null preferences all read as "".
        return mSharedPreferences.getString(key, "");
    }

    public static int getParamInt(SharedPreferences mSharedPreferences, String key) {
        if (mSharedPreferences == null) {
            return -1;
        }
        // -1 is the result both for a missing key and for null preferences, so a stored -1 cannot
        // be told apart from no value.
        return mSharedPreferences.getInt(key, -1);
    }

    public static long getParamLong(SharedPreferences mSharedPreferences, String key) {
        if (mSharedPreferences == null) {
            return -1;
        }
        return mSharedPreferences.getLong(key, -1);
    }

    public static boolean getParamBoolean(SharedPreferences mSharedPreferences, String key) {
        if (mSharedPreferences == null) {
            return false;
        }
        return mSharedPreferences.getBoolean(key, false);
    }

    /**
     * 删除指定的参数
     */

    public static void removeParam(SharedPreferences mSharedPreferences, String key) {
        if (mSharedPreferences == null) {
            return;
        }
        mSharedPreferences.edit().remove(key).apply();
    }
}
