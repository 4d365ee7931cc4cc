/*
 * Static wrapper over android.util.Log with verbose, debug, warning and error calls. The
 * one-argument forms and the message-with-throwable forms write under the fixed tag, and the
 * two-string forms take the tag first. Every message passes through String.valueOf, so a null
 * message is written as the text "null" rather than passed on as null.
 */
package com.fenbenor.utils.log;

/**
 * Static logger of the utilities: writes to the Android log under one tag, or under the tag given
 * as first argument.
 */
public class Log {

	private static final String TAG = "fenbenor";

	public static void v(String msg) { android.util.Log.v(TAG, String.valueOf(msg)); }
	public static void v(String tag, String msg) { android.util.Log.v(tag, String.valueOf(msg)); }
	public static void v(String msg, Throwable tr) { android.util.Log.v(TAG, String.valueOf(msg), tr); }

	public static void d(String msg) { android.util.Log.d(TAG, String.valueOf(msg)); }
	public static void d(String tag, String msg) { android.util.Log.d(tag, String.valueOf(msg)); }
	public static void d(String msg, Throwable tr) { android.util.Log.d(TAG, String.valueOf(msg), tr); }

	public static void w(String msg) { android.util.Log.w(TAG, String.valueOf(msg)); }
	public static void w(String tag, String msg) { android.util.Log.w(tag, String.valueOf(msg)); }
	public static void w(String msg, Throwable tr) { android.util.Log.w(TAG, String.valueOf(msg), tr); }

	public static void e(String msg) { android.util.Log.e(TAG, String.valueOf(msg)); }
	public static void e(String tag, String msg) { android.util.Log.e(tag, String.valueOf(msg)); }
	public static void e(String msg, Throwable tr) { android.util.Log.e(TAG, String.valueOf(msg), tr); }
	/**
	 * The throwable's own string form becomes the message, and its stack trace is attached as
	 * well.
	 */
	public static void e(Throwable tr) { android.util.Log.e(TAG, String.valueOf(tr), tr); }
}
