/*
 * Static GCM helpers: a Play Services availability check, a cache of the registration id in a
 * private SharedPreferences file, and the notification icon setting read by GcmIntentService.
 * storeRegistrationId saves the id together with the current versionCode and sender id.
 * getRegistrationId returns the stored id only when it is non-empty, its sender id equals the one
 * passed in, and the saved versionCode equals the current one; otherwise it returns null.
 */
package com.fenbenor.pritatix.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.fenbenor.pritatix.utils.PritatixLog;

public class GcmUtils
{
	private static final String GCM_PREFERENCES_NAME = "PritatixGcmPreferences";
	private static final String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_APP_VERSION = "appVersion";
	private static final String PROPERTY_SENDER_ID = "senderId";

	/**
	 * 0 means unset, which makes GcmIntentService use the app icon.
	 */
	private static int notificationIconId = 0;

	public static boolean checkPlayServices(Context context)
	{
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		boolean gcmAvailable = true;

		if (resultCode != ConnectionResult.SUCCESS)
		{
			PritatixLog.v("This device is not supported.");
			gcmAvailable = false;
		}

		return gcmAvailable;
	}

	public static void storeRegistrationId(Context context, String regId, String senderId)
	{
		SharedPreferences prefs = getGcmPreferences(context);
		int appVersion = getAppVersion(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		editor.putString(PROPERTY_SENDER_ID, senderId);
		// commit writes synchronously, so a later getRegistrationId sees these values.
		editor.commit();
	}

	public static String getRegistrationId(Context context, String senderId)
	{
		SharedPreferences prefs = getGcmPreferences(context);
		String registrationId = prefs.getString(PROPERTY_REG_ID, null);
		if (registrationId == null || registrationId.length() == 0)
		{
			PritatixLog.v("Registration id not found.");
			registrationId = null;
		}
		else
		{
			String registeredSenderId = prefs.getString(PROPERTY_SENDER_ID, null);

			// A null senderId argument never matches, so it always discards the stored id.
			if (registeredSenderId == null || !registeredSenderId.equals(senderId))
			{
				PritatixLog.v("Sender id changed. Ignore previous registration id.");
				registrationId = null;
			}
			else
			{
				// Integer.MIN_VALUE as the default means a missing version never equals the
				// current one, not even 0 from a failed lookup.
				int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
				int currentVersion = getAppVersion(context);
				if (registeredVersion != currentVersion)
				{
					PritatixLog.v("App version changed. Ignore previous registration id.");
					registrationId = null;
				}
			}
		}

		return registrationId;
	}

	private static SharedPreferences getGcmPreferences(Context context)
	{
		return context.getSharedPreferences(GCM_PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	private static int getAppVersion(Context context)
	{
		// Stays 0 if the package lookup fails; storing and comparing then both use 0.
		int appVersion = 0;
		try
		{
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			appVersion = packageInfo.versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			PritatixLog.e("Unable to get the app version!", e);
		}
		return appVersion;
	}

	/**
	 * Values of zero or less are ignored by GcmIntentService, which then falls back to the app
	 * icon.
	 */
	public static void setNotificationIconId(int id)
	{
		GcmUtils.notificationIconId = id;
	}

	public static int getNotificationIconId()
	{
		return GcmUtils.notificationIconId;
	}
}
