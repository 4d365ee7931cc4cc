/*
 * Holds process-wide static state shared between callers: ok, cancel and page tag strings, two
 * logging flags and an AdditionalParameters set, each reached through a plain getter and setter.
 * Every value starts as null or false and keeps its last setting until set again. Nothing here
 * clears the values, so a reader depends on an earlier caller having set them.
 */
package com.lanteren.android.tracking;

public class TwitterTagHelper {
	private static String TAG_OK = null;
	private static String TAG_CANCEL = null;
	private static String TAG_PAGE = null;
	private static boolean shouldLog = false;
	private static boolean shouldLogPage = false;
	private static AdditionalParameters PARAMETERS = null;

	public static String getOkTag() {
		return TAG_OK;
	}

	public static void setOkTag(final String pTagOk) {
		TAG_OK = pTagOk;
	}

	public static String getCancelTag() {
		return TAG_CANCEL;
	}

	public static void setCancelTag(final String pTagCancel) {
		TAG_CANCEL = pTagCancel;
	}

	public static boolean shouldLog() {
		return shouldLog;
	}

	public static void setShouldLog(final boolean pShouldLog) {
		shouldLog = pShouldLog;
	}

	public static AdditionalParameters getParameters() {
		return PARAMETERS;
	}

	public static void setParameters(AdditionalParameters pParameters) {
		PARAMETERS = pParameters;
	}
	
	public static String getPageTag() {
		return TAG_PAGE;
	}

	public static void setPageTag(final String pTag) {
		TAG_PAGE = pTag;
	}

	public static boolean shouldLogPage() {
		return shouldLogPage;
	}

	public static void setShouldLogPage(final boolean pShouldLog) {
		shouldLogPage = pShouldLog;
	}
}
