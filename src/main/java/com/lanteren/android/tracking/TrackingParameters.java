/*
 * Lazily builds one shared holder of device and app fields and pre-renders them as a JSON fragment
 * without braces, kept in mJsonBody. getJson and getJsonObject wrap that fragment, adding any
 * extra parameters. getInstance first calls init, which creates the instance and reads the app
 * version name, and then setLanguageAndOrientantion, which reads orientation, locale and the
 * regional string and regenerates the fragment. Only one instance is ever created, so the static
 * fields and the instance fields act as one set of values.
 */
package com.lanteren.android.tracking;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.lanteren.android.R;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingParameters {

	private static final String TAG = TrackingParameters.class.getSimpleName();

	private static TrackingParameters mInstance;

	// Standard parameters
	private String mScreenOrientation;
	private static String mDeviceCountry;
	private String mDeviceLanguage;
	private static String mAppRegionalVersion = "";
	private static String mAppVersion;
	/**
	 * Model and OS release are read once, when the class loads.
	 */
	private static final String mDeviceName = Build.MODEL;
	private static final String mDeviceOs = Build.VERSION.RELEASE;
	private String mJsonBody;

	public static TrackingParameters getInstance(final Context pContext) {
		// Only the first call initializes. Later calls return the cached instance without
		// rereading the configuration, so a new orientation or locale is picked up only by calling
		// setLanguageAndOrientantion again.
		if (mInstance == null) {
			Log.d(TAG, "Will initialize TrackingParameters object");
			init(pContext);
			setLanguageAndOrientantion(pContext);
		}
		return mInstance;
	}

	private static void init(final Context pContext) {
		try {
			// The instance is assigned before the package lookup. If that lookup fails, the
			// instance still exists with mAppVersion null, and generateJsonBody writes the text
			// null between quotes.
			mInstance = new TrackingParameters();
			final PackageManager manager = pContext.getPackageManager();
			final PackageInfo info = manager.getPackageInfo(
					pContext.getPackageName(), 0);
			mAppVersion = info.versionName;
			Log.d(TAG, "App version: " + mAppVersion);
		} catch (final PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void setLanguageAndOrientantion(final Context pContext) {
		// This lets the method be called before getInstance; the instance is created first, so the
		// field writes below have a target.
		if (mInstance == null) {
			init(pContext);
		}
		Log.d(TAG, "Will set language and orientation.");
		switch (pContext.getResources().getConfiguration().orientation) {
			case Configuration.ORIENTATION_PORTRAIT:
				mInstance.mScreenOrientation = "portrait";
				break;
			case Configuration.ORIENTATION_LANDSCAPE:
				mInstance.mScreenOrientation = "landscape";
				break;
			default:
				mInstance.mScreenOrientation = "undefined";
		}
		Log.d(TAG, "Orientation: " + mInstance.mScreenOrientation);
		final Locale deviceLocale = pContext.getResources().getConfiguration().
				locale;
		mInstance.mDeviceLanguage = deviceLocale.getLanguage();
		Log.d(TAG, "Language: " + mInstance.mDeviceLanguage);
		mDeviceCountry = deviceLocale.getCountry();
		Log.d(TAG, "Device country " + mDeviceCountry);
		mAppRegionalVersion = pContext.getString(R.string.lv_localization);
		Log.d(TAG, "AppRegionalVersion: " + mAppRegionalVersion);
		// The fragment is regenerated last, so it holds the values just read above.
		mInstance.generateJsonBody();
	}

	private TrackingParameters() {
	}

	private void generateJsonBody() {
		final StringBuilder builder = new StringBuilder();
		builder.append("\"").append("screen_orientation").append("\":");
		builder.append("\"").append(mScreenOrientation).append("\",");
		builder.append("\"").append("device_country").append("\":");
		builder.append("\"").append(mDeviceCountry).append("\",");
		builder.append("\"").append("device_language").append("\":");
		builder.append("\"").append(mDeviceLanguage).append("\",");
		builder.append("\"").append("app_regional_version").append("\":");
		builder.append("\"").append(mAppRegionalVersion).append("\",");
		builder.append("\"").append("app_version").append("\":");
		builder.append("\"").append(mAppVersion).append("\",");
		builder.append("\"").append("device").append("\":");
		builder.append("\"").append(mDeviceName).append("\",");
		builder.append("\"").append("device_os").append("\":");
		builder.append("\"").append(mDeviceOs).append("\",");
		// Every pair ends with a comma, and the final one is cut off. For example, the text ending
		// "device_os":"9", becomes "device_os":"9", so the callers can add braces and an optional
		// joining comma.
		mJsonBody = builder.substring(0, builder.length() - 1);
		Log.d(TAG, "Generated JSON body: " + mJsonBody);
	}

	public String getJson(AdditionalParameters pParams) {
		StringBuilder builder = new StringBuilder();
		builder.append("{");
		builder.append(mJsonBody);
		final String parametersJsonBody = pParams.getJsonBody();
		// An empty extra body adds no comma, which keeps the result as just the base fields inside
		// braces.
		if (!parametersJsonBody.isEmpty()) {
			builder.append(",").append(parametersJsonBody);
		}
		builder.append("}");
		Log.d(TAG, "Will return json: " + builder.toString());
		return builder.toString();
	}

	public String getJson() {
		final StringBuilder builder = new StringBuilder();
		builder.append("{");
		builder.append(mJsonBody);
		builder.append("}");
		Log.d(TAG, "Will return json: " + builder.toString());
		return builder.toString();
	}

	public JSONObject getJsonObject() {
		JSONObject builder = null;
		try {
			builder = new JSONObject(getJson());
		} catch (final JSONException e) {
			e.printStackTrace();
			// On a parse failure this returns an empty object, so callers never get null.
			builder = new JSONObject();
		}
		return builder;
	}

	public JSONObject getJsonObject(final AdditionalParameters pParams) {
		JSONObject builder = null;
		if (pParams != null) {
			try {
				builder = new JSONObject(getJson(pParams));
			} catch (final JSONException e) {
				e.printStackTrace();
			}
		}
		// Falls back to the base fields alone when pParams is null or its combined JSON fails to
		// parse.
		if (builder == null) {
			builder = getJsonObject();
		}
		return builder;
	}

}
