package com.fenbenor.pritatix.utils;

import android.content.Context;

/**
 * Logger of the Pritatix SDK. Levels are bits (verbose 1, debug 2, info 4, warning 8, error 16);
 * a message is written when its bit is in the configured level and its class or package is not
 * muted. Without a configuration everything is written.
 */
public class PritatixLog {

	public interface LogConfig extends com.fenbenor.utils.log.LogConfig {
	}

	private static final String TAG = "Pritatix";
	private static LogConfig config;

	public static void init(Context context, LogConfig logConfig) {
		config = logConfig;
	}

	public static boolean canLog(Class<?> cls, byte level) {
		if (config == null) return true;
		if ((config.getLogLevel() & level) == 0) return false;
		if (cls != null && config.getClassesToMute() != null && config.getClassesToMute().contains(cls)) return false;
		if (cls != null && cls.getPackage() != null && config.getPackagesToMute() != null
				&& config.getPackagesToMute().contains(cls.getPackage().getName())) return false;
		return true;
	}

	public static void v(String msg) { if (canLog(null, (byte) 1)) android.util.Log.v(TAG, String.valueOf(msg)); }
	public static void v(String msg, Throwable tr) { if (canLog(null, (byte) 1)) android.util.Log.v(TAG, String.valueOf(msg), tr); }
	public static void d(String msg) { if (canLog(null, (byte) 2)) android.util.Log.d(TAG, String.valueOf(msg)); }
	public static void d(String msg, Throwable tr) { if (canLog(null, (byte) 2)) android.util.Log.d(TAG, String.valueOf(msg), tr); }
	public static void w(String msg) { if (canLog(null, (byte) 8)) android.util.Log.w(TAG, String.valueOf(msg)); }
	public static void w(String msg, Throwable tr) { if (canLog(null, (byte) 8)) android.util.Log.w(TAG, String.valueOf(msg), tr); }
	public static void e(String msg) { if (canLog(null, (byte) 16)) android.util.Log.e(TAG, String.valueOf(msg)); }
	public static void e(String msg, Throwable tr) { if (canLog(null, (byte) 16)) android.util.Log.e(TAG, String.valueOf(msg), tr); }
}
