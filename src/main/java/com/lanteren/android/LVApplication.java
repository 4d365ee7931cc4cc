/*
 * Application object that sets up push, locale, analytics and crash reporting at start, and
 * forwards GCM callbacks to a delegate. onCreate enables Pritatix push with itself as the
 * listener, and stores the startup locale and localisation tag in static fields. It then applies a
 * saved in-app language and initialises EasyTracker, Tealium and a Crashlytics language key.
 * onConfigurationChanged reapplies the chosen locale, so a configuration change does not revert
 * it. Static flags and helpers let other code read the sync state and test the default locale.
 */
package com.lanteren.android;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.crashlytics.android.Crashlytics;
import com.google.analytics.tracking.android.EasyTracker;
import com.fenbenor.pritatix.Pritatix;
import com.fenbenor.pritatix.PritatixApp;
import com.fenbenor.pritatix.gcm.GcmListener;
import com.fenbenor.utils.log.Log;
import com.tealium.library.Tealium;
import com.lanteren.android.helper.LVDataManager;
import com.lanteren.android.sync.SyncNotificationHelper;
import com.lanteren.android.tracking.TrackingParameters;
import com.lanteren.android.webservices.LVMainWebService;
import com.lanteren.tealium.TealiumUtils;

import java.util.Locale;

import org.json.JSONException;

public class LVApplication extends PritatixApp implements GcmListener {

	public static boolean DEBUG = false;
	public static boolean MODE_TEST = false;
	public static boolean isActivity = true;
	public static boolean wasSynced = false;
	
	private static final String[] COLLECT_AT_STORE_LOCALES = {"aus","gbr", "fra"};
	
	/**
	 * Delegate for the GCM callbacks below; while it is null they are dropped.
	 */
	public GcmListener gcmListener = null;
	/**
	 * In-app locale chosen by getInAppLocale, or null when the system locale is kept.
	 */
	private Locale locale = null;
	private Thread initDataThread = new Thread(new Runnable() {
		public void run() {
			
			try {
				LVMainWebService.SynChroCampaign(getApplicationContext());
			} catch (JSONException e) {
				Log.v(e.getMessage());
			}
		}
	});

	private Activity mCurrentActivity = null;
	
	/**
	 * Read in onCreate before getInAppLocale runs, so it keeps the locale the app started with,
	 * not the in-app choice.
	 */
	private static Locale mLocale;
	private static String mLocalisationTag = null;
	public static Locale getLocale() {
		return mLocale;
	}
	
	public static String getLocalisationTag() {
		return mLocalisationTag;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
        // Without this the new configuration would carry the system locale and undo the in-app
        // language.
        if (locale != null) {
            newConfig.locale = locale;
            Locale.setDefault(locale);
            getBaseContext().getResources().updateConfiguration(newConfig,
                    getBaseContext().getResources().getDisplayMetrics());
        }
        // Runs on every configuration change, even when no in-app locale is set.
        TrackingParameters.setLanguageAndOrientantion(this);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Passes this object as the listener, so the GcmListener methods below receive push
		// events.
		Pritatix.enablePushWithSenderId(this, "YOUR_SENDER_ID", R.drawable.app_icon, this);
		
		mLocale = getResources().getConfiguration().locale;
		mLocalisationTag = getString(R.string.localisation_tag);
		
		// Must run after mLocale is read, since it may replace the configuration's locale.
		getInAppLocale();
		EasyTracker.getInstance().setContext(getApplicationContext());
		
		// Tealium gets verbose library logging and HTTPS, in the environment that TealiumUtils
		// returns.
		final Tealium.Config config = Tealium.Config.create(this, "YOUR_TEALIUM_ACCOUNT", "YOUR_TEALIUM_PROFILE", TealiumUtils.getEnvironment())
							.setLibraryLogLevel(Tealium.LogLevel.VERBOSE)
							.setHTTPSEnabled(true);
		Tealium.initialize(config);
		
		//Insēris vietējo valodu:
		final Locale locale = getResources().getConfiguration().locale;
		// Read after getInAppLocale, so a saved language shows here; a saved fr gives "fr_",
		// because a locale built from a language alone has an empty country.
		String language = locale.getLanguage() + "_" + locale.getCountry();
		
		Crashlytics.setString("device_language", language);
	}
	
	@Override
	public void onTerminate() {
		// When a download notification is still set, the download is flagged as failed and its
		// data and config are cleaned up before shutdown.
		if (LVDataManager.downNotification != null){
			LVDataManager.downLoadFailed = true;
			LVDataManager.cleanDownLoadData(getApplicationContext());
			LVDataManager.cleanDownLoadConfig();
		}
		
		SyncNotificationHelper.hideNotification(this);
		
		super.onTerminate();
	}

	private void getInAppLocale() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		Configuration config = getBaseContext().getResources().getConfiguration();

		//get the saved language, if no language selected, get system one...
		String lang = settings.getString("en", "");
		// Skips when nothing is saved under the key "en", or when the saved value matches the
		// current language.
		if (!"".equals(lang) && !config.locale.getLanguage().equals(lang))
		{
			// Sets both the JVM default and the resources' configuration, and keeps the locale in
			// the field so onConfigurationChanged can reapply it.
			locale = new Locale(lang);
			Locale.setDefault(locale);
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config,
					getBaseContext().getResources().getDisplayMetrics());
		}	
	}

	public void runSynchro(){
	}

	public Activity getCurrentActivity() {
		return mCurrentActivity;
	}

	public void setCurrentActivity(Activity mCurrentActivity) {
		this.mCurrentActivity = mCurrentActivity;
	}

	/**
	 * True for Locale.JAPAN, Locale.JAPANESE or any locale whose language is ja, whatever the
	 * country.
	 */
	public static boolean isJapanese() {
		return Locale.getDefault().equals(Locale.JAPAN) ||
			Locale.getDefault().equals(Locale.JAPANESE) ||
			Locale.getDefault().getLanguage().equalsIgnoreCase("ja");
	}
	public static boolean isCollectAtStoreAvailable() {
		return true;
	}
	
	public static boolean isRussian() {
		String locale = Locale.getDefault().getLanguage();
		// A substring test on the language code only, so the country plays no part.
		return locale.contains("ru");
	}

	@Override
	public void onSendErrorMessageReceived(Intent intent) {
		// Forwards only when a delegate is set; the other GCM callbacks follow the same pattern.
		if (gcmListener != null) {
			gcmListener.onSendErrorMessageReceived(intent);
		}
	}

	@Override
	public void onMessageReceived(Intent intent) {
		if (gcmListener != null) {
			gcmListener.onMessageReceived(intent);
		}
	}

	@Override
	public boolean onPritatixMessageReceived(Intent intent, String action, String message, String deeplink) {
		return false;
	}

	@Override
	public void onGcmRegistrationIdReceived(String registrationId) {
		if (gcmListener != null) {
			gcmListener.onGcmRegistrationIdReceived(registrationId);
		}
	}

	@Override
	public void onDeleteMessageReceived(Intent intent) {
		if (gcmListener != null) {
			gcmListener.onDeleteMessageReceived(intent);
		}
	}

	public static boolean getWasSynced() {
		return wasSynced;
	}

	public static void setWasSynced(boolean wasSynced) {
		LVApplication.wasSynced = wasSynced;
	}
}
