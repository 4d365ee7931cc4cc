package com.fenbenor.pritatix;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.fenbenor.pritatix.appstate.AppStateAnalyzer;
import com.fenbenor.pritatix.appstate.AppStateListener;
import com.fenbenor.pritatix.campaign.CampaignListener;
import com.fenbenor.pritatix.campaign.CampaignWebViewActivity;
import com.fenbenor.pritatix.gcm.GcmListener;
import com.fenbenor.pritatix.gcm.GcmUtils;
import com.fenbenor.pritatix.handshake.Link;
import com.fenbenor.pritatix.handshake.PopupButton;
import com.fenbenor.pritatix.handshake.TCampaign;
import com.fenbenor.pritatix.session.Session;
import com.fenbenor.pritatix.session.SessionManager;
import com.fenbenor.pritatix.session.SessionState;
import com.fenbenor.pritatix.utils.DeviceInfo;
import com.fenbenor.pritatix.utils.PritatixLog;
import com.fenbenor.pritatix.visit.VisitReport;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Properties;

import org.json.JSONObject;

/**
 * Pritatix main Class. It is a Singleton that is accessed through the {@link #getInstance(android.content.Context)}
 * method.
 *
 * When the Singleton is first accessed and {@link #canUsePritatix} is true, that means when the application
 * has the internet permission, a {@link SessionManager} is created to track {@link Session}s, events and pages.
 * The {@link com.fenbenor.pritatix.handshake.TCampaign}s received from the server can then be
 * displayed to the user, either as a web page or as a popup.
 *
 */
public class Pritatix implements AppStateListener, CampaignListener, CampaignWebViewActivity.TCampaignWebViewListener {

	/**
	 * The name of the asset file we use to retrieve the Pritatix configuration.
	 */
	private static final String PRITATIX_CONFIGURATION_FILENAME = "pritatix.properties";
	/**
	 * The key we should use in the {@link #PRITATIX_CONFIGURATION_FILENAME} file to specify we want to use the
	 * demo version of the server.
	 */
	private static final String PRITATIX_CONFIGURATION_DEMO_KEY = "use_demo";
	/**
	 * The key we should use in the {@link #PRITATIX_CONFIGURATION_FILENAME} file to specify we want to use the
	 * preprod version of the server.
	 */
	private static final String PRITATIX_CONFIGURATION_PREPROD_KEY = "use_preprod";
	/**
	 * The key read from the {@link #PRITATIX_CONFIGURATION_FILENAME} file about disabling HTTPS.
	 * Its value is read but not applied.
	 */
	private static final String PRITATIX_CONFIGURATION_DISABLE_HTTPS_KEY = "disable_https";

	/**
	 * Current version of the Pritatix SDK.
	 */
	public static final String PRITATIX_VERSION = "2.3.0";


	private static final String GCM_PRITATIX_MESSAGE_KEY = "data";
	private static final String GCM_PRITATIX_PRI_KEY = "pri";
	private static final String GCM_PRITATIX_LID_KEY = "lid";
	
	
	/**
	 * Set to false only by initialize when the INTERNET permission is denied. Once false, the
	 * activity start and stop hooks do nothing beyond forwarding the stop to AppStateAnalyzer, and
	 * no SessionManager is ever created, so every call that reaches sessionManager would hit a
	 * null reference.
	 */
	private boolean canUsePritatix = true;
	/**
	 * Guards getInstance so initialize runs at most once per instance. It becomes true at the very
	 * start of initialize, before the permission check, so a failed check is never retried.
	 */
	private boolean initialized = false;

	private Session currentSession = null;
	private SessionManager sessionManager = null;
	private Activity currentActivity = null;
	private DisplayCampaign displayCampaign = null;
	private CampaignButtonClickListener campaignButtonClickListener = null;
	/**
	 * Created on the thread that first touches the singleton. Posted campaigns run on that
	 * thread's looper, and they show dialogs, so that has to be the main thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Uptime in milliseconds taken at the last activity start. Launch campaigns count their delay
	 * from this moment rather than from the time they arrive.
	 */
	private long startTime = 0;
	private ArrayList<Tag> trackedPages = new ArrayList<Tag>();
	/**
	 * Set when a campaign popup is dismissed because its owning activity stopped. The next
	 * activity start reposts the same DisplayCampaign so the popup is shown again.
	 */
	private boolean showDialogOnStart = false;
	private GcmListener gcmListener = null;

	//==============================================================================================
	// CONSTRUCTOR
	//==============================================================================================
	Pritatix() {
		this.initialized = false;
	}

	/**
	 * Get the device id used by Pritatix to track {@link com.fenbenor.pritatix.visit.UserVisit}s.
	 * Using this device public id, you will be able to gather individual {@link com.fenbenor.pritatix.visit.UserVisit}
	 * reports in the Pritatix Website.
	 *
	 * @return the Public Id of the current Android device.
	 */
	public static String getDevicePublicId() {
		return DeviceInfo.getDevicePublicId();
	}

	//==============================================================================================
	// STATIC LIFECYCLE METHODS
	//==============================================================================================
	public static void onStartActivity(Activity activity) {
		Pritatix pritatix = getInstance(activity);
		pritatix.internalOnStartActivity(activity);
	}

	public static void onStopActivity(Activity activity) {
		Pritatix pritatix = getInstance(activity);
		pritatix.internalOnStopActivity(activity);
	}

	public static void setGcmRegistrationId(Context context, String registrationId) {
		Pritatix pritatix = getInstance(context);
		pritatix.internalSetGcmRegistrationId(registrationId);
	}

	public static void onPushNotificationRead(Context context, String pri, String lid) {
		Pritatix pritatix = getInstance(context);
		pritatix.onPushNotificationRead(pri, lid);
	}

	public static void onPushNotificationReceived(Context context, String pri, String lid) {
		Pritatix pritatix = getInstance(context);
		pritatix.onPushNotificationReceived(pri, lid);
	}

	//==============================================================================================
	// STATIC USER METHODS
	//==============================================================================================
	/**
	 * Tell whether the given intent carries a Pritatix push notification.
	 */
	public static boolean isPritatixPushNotification(Intent intent) {
		boolean isPritatixPush = intent.hasExtra(GCM_PRITATIX_PRI_KEY);
		return isPritatixPush;
	}

	/**
	 * Extract the Pritatix push notification from the given intent, or null if there is none.
	 */
	public static PritatixPushNotification getPritatixPushNotification(Intent intent) {
		PritatixPushNotification push = null;

		if(isPritatixPushNotification(intent)) {
			push = new PritatixPushNotification();
			push.message = intent.getStringExtra(GCM_PRITATIX_MESSAGE_KEY);
			push.pri = intent.getStringExtra(GCM_PRITATIX_PRI_KEY);
			push.lid = intent.getStringExtra(GCM_PRITATIX_LID_KEY);
		}

		return push;
	}

	/**
	 * Enable push notifications for the given sender id. A null sender id removes the registration.
	 */
	public static void enablePushWithSenderId(Context context, String senderId, int notificationIconId, GcmListener gcmListener) {
		Pritatix pritatix = getInstance(context);
		pritatix.internalEnablePushWithSenderId(context, senderId, notificationIconId, gcmListener);
	}


	/**
	 * Tell whether Pritatix SDK is actually tracking the current session or not.
	 * @param context	: Used only to retrieve the {@link Pritatix} Singleton.
	 * @return	true if the Pritatix SDK is tracking the current session. false otherwise.
	 */
	public static boolean isActive(Context context) {
		Pritatix pritatix = getInstance(context);
		// Throws if initialization found no INTERNET permission, because sessionManager stays null
		// in that case.
		return pritatix.sessionManager.isActive();
	}


	//==============================================================================================
	// NON STATIC METHODS
	//==============================================================================================
	@Override
	public void onApplicationDidEnterForeground(boolean awakeFromBackground, int launchNumber) {
		PritatixLog.v("\n==============================================================================="
				+ "\nonApplicationDidEnterForeground - awakeFromBackground: " + awakeFromBackground + " - launchNumber: " + launchNumber
				+ "\n===============================================================================");

		Location location = DeviceInfo.getLocation();

		if(location == null) {
			// A new Session is built on every foreground entry. Coordinates are attached only when
			// DeviceInfo has a location fix.
			currentSession = new Session(launchNumber);
		} else {
			currentSession = new Session(launchNumber, location.getLatitude(), location.getLongitude());
		}

		sessionManager.newSession(currentSession);
	}

	@Override
	public void onApplicationDidEnterBackground() {
		PritatixLog.v("\n===============================\n"
				+ "onApplicationDidEnterBackground\n"
				+ "===============================");

		// Reaching the background is treated as a clean exit. A low-memory crash state is
		// downgraded to its OK counterpart, so the low-memory flag is kept while the crash is
		// cleared.
		currentSession.has_crashed = false;
		if(currentSession.state == SessionState.CRASHED_WITH_LOW_MEMORY) {
			currentSession.state = SessionState.OK_WITH_LOW_MEMORY;
		} else {
			currentSession.state = SessionState.OK;
		}


		currentSession.close();
		sessionManager.closeSession(currentSession);

		// Pending campaign displays are cancelled so a delayed popup cannot fire after the session
		// ends. currentSession is nulled afterwards, so any runnable that still ran would track
		// against null.
		if(displayCampaign != null) {
			handler.removeCallbacks(displayCampaign);
		}

		currentSession = null;
	}

	@Override
	public void onNewCampaign(TCampaign campaign, int scenarioId, int delay, boolean isLaunch) {

		PritatixLog.v("campaign: " + campaign);

		// A URL campaign is skipped while the campaign web view is in front, so two web campaigns
		// never stack. Popup campaigns still go through here, and DisplayCampaign.run checks
		// again.
		if ((campaign.getUrl() != null) && CampaignWebViewActivity.class.equals(currentActivity.getClass())) {
			// A campaign is already displayed, ignore this one
			PritatixLog.v("A campaign is already displayed, ignoring this one.");

		} else {

			if(displayCampaign == null) {
				displayCampaign = new DisplayCampaign();
			}

			// The single DisplayCampaign is reused, so a newer campaign replaces any one still
			// waiting. Removing its callbacks keeps only the latest posting.
			displayCampaign.setCampaign(campaign, scenarioId, isLaunch);
			if(displayCampaign != null) {
				handler.removeCallbacks(displayCampaign);
			}

			// On launch, the delay counts from the start of the activity
			handler.postAtTime(displayCampaign, isLaunch?(startTime + delay):(SystemClock.uptimeMillis() + delay));
		}
	}

	@Override
	public void onNewPushLink(Link link) {
		PritatixLog.v("link: " + link);

		if ((link.getUrl() != null) && CampaignWebViewActivity.class.equals(currentActivity.getClass())) {
			// A campaign is already displayed, ignore this one
			PritatixLog.v("A campaign is already displayed, ignoring this one.");

		} else if ((link.getUrl() != null) && !link.getUrl().toLowerCase().matches("^(http|https)://.*$")) {
			// This link is not an HTTP link, try to open it and trust the Manifest!
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.getUrl()));
				currentActivity.startActivity(intent);

			} catch (Exception e) {
				PritatixLog.w("Unable to open url \"" + link.getUrl() + "\" internally, the application does not manage this url", e);
			}

		} else {
			if(displayCampaign == null) {
				displayCampaign = new DisplayCampaign();
			}

			// Create a "connexion less" campaign
			TCampaign campaign = new TCampaign();
			campaign.setUrl(link.getUrl());
			campaign.setId((long) link.getPridId());
			campaign.setLink(true);

			displayCampaign.setCampaign(campaign, -1, false, link.getAction());
			if(displayCampaign != null) {
				handler.removeCallbacks(displayCampaign);
			}

			// Posted for the current uptime, so it runs on the next pass of the looper, not
			// synchronously.
			handler.postAtTime(displayCampaign, SystemClock.uptimeMillis());
		}
	}

	@Override
	public void onCampaignWebViewActivityClosed() {
		// The web view can close after the session has ended or before any campaign was set. Each
		// of these null checks guards one of those cases.
		if((currentSession != null) && (sessionManager != null) && (displayCampaign != null) && (displayCampaign.campaign != null)) {
			PritatixLog.v("WebCampaignClosed");
			sessionManager.onTrackCampaignOrButton(currentSession, displayCampaign.campaign.getId().intValue(), -1/*scenarion is always -1 for closed_campaign*/, VisitReport.TypeReport.CLOSED_CAMPAIGN, displayCampaign.isLaunch);
		}
	}

	/**
	 * Initialize this class, which means basically:
	 * 		1) Check if we have the internet permission. If not, the Pritatix SDK 
	 * 		is useless!!!
	 * 		2) Read the configuration file, retrieve the device information and create
	 * 		the SessionManager
	 * 
	 * @param context
	 */
	private void initialize(Context context) {
		initialized = true;

		// Reset PritatixLog configuration
		PritatixLog.init(context, new PritatixLog.LogConfig() {
			@Override
			public HashSet<String> getPackagesToMute() {
				return null;
			}

			@Override
			public HashSet<Class<?>> getClassesToMute() {
				return null;
			}

			@Override
			public byte getLogLevel() {
				return 31;
			}
		});


		// 1) PERMISSIONS CHECKING
		// Check that we have the internet permission. If not, we can't use the Pritatix SDK
		// and its useless to continue.
		// ============================================================================
		if(context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_DENIED) {
			this.canUsePritatix = false;
			PritatixLog.w("\n======================  WARNING  ======================"
					+ "\n==  Don't have access to internet! Can't use Pritatix.  =="
					+ "\n=======================================================");

		}



		// 2) DEVICE ID RETRIEVER OR CREATION STUFF
		// After having checked permissions, we can go and get the Pritatix SDK further
		// ============================================================================
		if(canUsePritatix) {

			// 2.0) Read the Pritatix configuration file (the assets/pritatix.properties file)
			// ================================================================================
			boolean usePreprod = false;
			boolean useDemo = false;
			Properties properties;
			try {
				properties = new Properties();
				// Any failure here, such as a missing asset or a parse error, leaves properties
				// null. Every flag then keeps its false default.
				InputStream configStream = context.getAssets().open(PRITATIX_CONFIGURATION_FILENAME);
				try {
					properties.load(configStream);
				} finally {
					configStream.close();
				}
			} catch (Exception e) {
				properties = null;
			}

			if(properties != null) {
				// USE PREPROD CONFIGURATION?
				try {
					String usePreprodValue = properties.getProperty(PRITATIX_CONFIGURATION_PREPROD_KEY);
					if(usePreprodValue != null) {
						// Boolean.valueOf is true only for "true" in any letter case, so any other
						// value means false.
						usePreprod = Boolean.valueOf(usePreprodValue);
					}
				} catch (Exception e) {}

				// USE DEMO CONFIGURATION?
				try {
					String useDemoValue = properties.getProperty(PRITATIX_CONFIGURATION_DEMO_KEY);
					if(useDemoValue != null) {
						useDemo = Boolean.valueOf(useDemoValue);
					}
				} catch (Exception e) {}

				// DISABLE HTTPS CONNECTION? (read but not applied)
				try {
					String disableHttpsValue = properties.getProperty(PRITATIX_CONFIGURATION_DISABLE_HTTPS_KEY);
					if(disableHttpsValue != null) {
						Boolean.valueOf(disableHttpsValue).booleanValue();
					}
				} catch (Exception e) {}
			}


			// 2.1) Register this instance as an application state listener
			// ============================================================================
			AppStateAnalyzer.addAppStateListener(this);

			// 2.2) Get information that will be used as a Pritatix deviceId
			// ============================================================================
			DeviceInfo.retrieveInfo(context);

			// 2.3) If the device id has a new value and the Pritatix public id is known,
			// the new device id is given to the SessionManager.
			// ==================================================================================
			if(DeviceInfo.hasNewDeviceId() && (DeviceInfo.getPritatixId() != null)) {
				sessionManager = new SessionManager(context, usePreprod, useDemo, DeviceInfo.getDeviceId(), DeviceInfo.getPritatixId());
			} else {
				sessionManager = new SessionManager(context, usePreprod, useDemo);
			}
			sessionManager.setCampaignListener(this);

			// 2.4) Check that we have the CampaignWebViewActivity declared
			// ============================================================================
			try {
				// This lookup only warns when the activity is not declared. Internal campaigns
				// then fail at startActivity and are logged there.
				context.getPackageManager().getActivityInfo(new ComponentName(context, CampaignWebViewActivity.class), 0);
			} catch (PackageManager.NameNotFoundException e) {
				PritatixLog.w("\n=============\n"
						+ "== WARNING ==\n"
						+ "=============\n"
						+ "You have not declared the activity \"" + CampaignWebViewActivity.class.getName() + "\" in your Manifest file.\n"
						+ "You won't be able to display some campaigns.");
			}
		}
	}
	
	/**
	 * Dispatches on the action string. "internal" opens the in-app web view, while "external" and
	 * "webview" both open the URL through ACTION_VIEW. A null URL does nothing, even for "close".
	 */
	private void displayCampaign(String actionType, String actionUrl) {
		if(actionUrl != null) {

			// ----------------------------
			//  CHECK ACTION TYPE : INTERNAL
			// ----------------------------
			if("internal".equals(actionType)) {
				try {
					Intent campaignWebView = new Intent(currentActivity, CampaignWebViewActivity.class);
					campaignWebView.putExtra("campaignUrlKey", actionUrl);
					currentActivity.startActivity(campaignWebView);
					// The listener is set after the activity starts, so its close callback can
					// reach this instance.
					CampaignWebViewActivity.setCampaignWebViewListener(this);

				} catch (Exception e) {
					PritatixLog.w("Unable to open url \"" + actionUrl + "\" internally", e);
				}

				// --------------------------
				//  CHECK ACTION TYPE : EXTERNAL
				// --------------------------
			} else if("external".equals(actionType)) {
				try {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl));
					currentActivity.startActivity(browserIntent);

				} catch (Exception e) {
					PritatixLog.w("Unable to open url \"" + actionUrl + "\"", e);
				}

				// --------------------------
				//  CHECK ACTION TYPE : WEBVIEW
				// --------------------------
			} else if("webview".equals(actionType)) {
				try {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl));
					currentActivity.startActivity(browserIntent);

				} catch (Exception e) {
					PritatixLog.w("Unable to open url \"" + actionUrl + "\"", e);
				}

				// ------------------------
				//  CHECK ACTION TYPE : CLOSE
				// ------------------------
			} else if("close".equals(actionType)) { 
				// Reports a closed campaign for the campaign currently held by displayCampaign.
				// The id is narrowed from long to int.
				sessionManager.onTrackCampaignOrButton(currentSession, Long.valueOf(displayCampaign.campaign.getId().longValue()).intValue(), -1/*scenario is -1*/, VisitReport.TypeReport.CLOSED_CAMPAIGN, false);

				// ---------------------------
				//  CHECK ACTION TYPE : UNKNOWN
				// ---------------------------
			} else {
				PritatixLog.e("Unable to recognize PopupButton type\""+ actionType + "\"");
			}
		}
	}

	private void internalOnStartActivity(Activity activity) {
		if(canUsePritatix) {
			currentActivity = activity;
			startTime = SystemClock.uptimeMillis();
			AppStateAnalyzer.onStartActivity(activity);

			if(showDialogOnStart) {
				showDialogOnStart = false;
				// displayCampaign is not null here, because showDialogOnStart is set only after a
				// dialog existed on it.
				displayCampaign.setActitivityOwner(activity);
				handler.post(displayCampaign);
			}
		}
	}

	private void internalOnStopActivity(Activity activity) {
		if(canUsePritatix) {
			if(displayCampaign != null) {
				Dialog dialog = displayCampaign.getDialog();
				if(dialog != null) {
					// Ownership is compared by hashCode, so only the activity that showed the
					// popup dismisses it. Stopping an unrelated activity leaves the popup open.
					if(displayCampaign.isActivityOwner(activity)) {
						dialog.dismiss();
						displayCampaign.setDialog(null);
						displayCampaign.setActitivityOwner(null);
						showDialogOnStart = true;
					}
				}
			}
		}
		// Forwarded even when Pritatix is disabled, unlike the start hook.
		AppStateAnalyzer.onStopActivity(activity);
	}




	private void internalSetGcmRegistrationId(String registrationId) {
		sessionManager.onGcmRegistrationTokenReceived(currentSession, registrationId);
	}

	private void onPushNotificationRead(String pri, String lid) {
		trackPushRead(pri, lid);
	}

	private void onPushNotificationReceived(String pri, String lid) {
		trackPushReceived(pri, lid);
	}
	
	//==============================================================================================
	// CODE ANALYSIS METHODS
	//==============================================================================================

	/**
	 * Tracker activity for developers which use tag based method for analyzing their application.
	 *
	 * @param context	: The current context in which this call is executed
	 * @param tag	:	The tag you want to track.
	 * @param data	: A set of data you want to attach to the event.
	 */
	public static void trackEvent(Context context, String tag, JSONObject data) {
		Pritatix pritatix = getInstance(context);
		pritatix.trackEvent(tag, data);
	}

	private void trackEvent(String tag, JSONObject data) {
		sessionManager.onTrackEvent(currentSession, tag, data);
	}


	/**
	 * Tracker activity for developers which use tag based method for analyzing the pages of their application.
	 *
	 * @param context	: The current context in which this call is executed
	 * @param tag	:	The tag of the page you want to track.
	 * @param data	: A set of data you want to attach to the page.
	 */
	public static void trackPage(Context context, String tag, JSONObject data) {
		Pritatix pritatix = getInstance(context);
		pritatix.trackPage(tag, data);
	}

	private void trackPage(String tag, JSONObject data) {
		sessionManager.onTrackPage(currentSession, tag, data);
	}


	private void trackPushRead(String pri, String lid) {
		sessionManager.onPushNotificationRead(currentSession, pri, lid);
	}

	private void trackPushReceived(String pri, String lid) {
		sessionManager.onPushNotificationReceived(currentSession, pri, lid);
	}



	private void internalEnablePushWithSenderId(final Context context, String senderId, int notificationIconId, GcmListener gcmListener) {
		Context appContext = context.getApplicationContext();

		if(senderId != null) {

			if (GcmUtils.checkPlayServices(appContext)) {

				this.gcmListener = gcmListener;
				GcmUtils.setNotificationIconId(notificationIconId);

				String registrationId = GcmUtils.getRegistrationId(appContext, senderId);
				// A null or empty stored id triggers a fresh registration off the main thread.
				// Otherwise the stored id is reused.
				if((registrationId == null) || (registrationId.length() == 0)) {
					registerGcmInBackground(appContext, senderId, gcmListener);

				} else {
					if(gcmListener != null) {
						gcmListener.onGcmRegistrationIdReceived(registrationId);
						setGcmRegistrationId(context, registrationId);

					} else {
						// With no listener, the stored id is sent to the session only when verbose
						// logging at level 4 is enabled for this class.
						if(PritatixLog.canLog(Pritatix.class, (byte) 4)) {
							setGcmRegistrationId(context, registrationId);
							PritatixLog.v("GCM Registration Id: " + registrationId);
						}
					}
				}
			} else {
				PritatixLog.w("No valid Google Play Services APK found.");
			}

		} else {
			// A null sender id sends a null registration id, which clears it on the server side.
			setGcmRegistrationId(context, null);
			PritatixLog.v("GCM Registration removed");
		}
	}
	
	private void registerGcmInBackground(final Context context, final String senderId, final GcmListener gcmListener) {
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {

				String registrationId = null;

				try {
					GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
					registrationId = gcm.register(senderId);
					PritatixLog.v("GCM token = " + registrationId);

					// Persist the regID - no need to register again.
					GcmUtils.storeRegistrationId(context, registrationId, senderId);

				} catch (IOException ex) {
					PritatixLog.e("Unable to register to GCM", ex);
				}

				return registrationId;
			}

			@Override
			protected void onPostExecute(String registrationId) {
				// A null id means registration failed. The failure has already been logged, and
				// nothing is sent or stored.
				if(registrationId != null) {

					setGcmRegistrationId(context, registrationId);

					if(gcmListener != null) {
						try {
							gcmListener.onGcmRegistrationIdReceived(registrationId);
						} catch (Exception e) {
							PritatixLog.e("Error", e);
						}

					} else {
						if(PritatixLog.canLog(Pritatix.class, (byte) 4)) {
							PritatixLog.v("GCM Registration Id: " + registrationId);
						}
					}
				}
			}
		}.execute(null, null, null);
	}


	//==============================================================================================
	// SINGLETON DECLARATION STUFF
	//==============================================================================================
	private static class PritatixSingleton {
		/**
		 * Holder-class idiom: the instance is created lazily and thread-safely on first access. It
		 * is not final because reset replaces it.
		 */
		private static Pritatix INSTANCE = new Pritatix();
	}

	static Pritatix getInstance(Context context) {
		Pritatix instance = PritatixSingleton.INSTANCE;

		// A null context returns the instance without initializing it, leaving sessionManager
		// null.
		if((!instance.initialized) && (context != null)) {
			instance.initialize(context);
		}

		return instance;
	}


	public static GcmListener getGcmListener(Context context) {
		return getInstance(context).gcmListener;
	}

	static void reset() {
		// The old instance remains registered with AppStateAnalyzer.
		PritatixSingleton.INSTANCE = new Pritatix();
	}

	//==============================================================================================
	// INNER CLASSES DECLARATION
	//==============================================================================================
	private class CampaignButtonClickListener implements DialogInterface.OnClickListener {
		private PopupButton positiveButton = null;
		private PopupButton neutralButton = null;
		private PopupButton negativeButton = null;

		public boolean alreadyClicked = false;

		@Override
		public void onClick(DialogInterface dialog, int which) {

			// Code will be executed only once
			if(!alreadyClicked) {
				alreadyClicked = true;
				showDialogOnStart = false;
				displayCampaign.setDialog(null);
				PopupButton clickedButton = null;
				long id = -1;

				// Get the clicked button
				if(which == DialogInterface.BUTTON_POSITIVE) {
					PritatixLog.d("Positive button clicked");
					clickedButton = positiveButton;
					id = positiveButton.getId();

				} else if(which == DialogInterface.BUTTON_NEUTRAL) {
					PritatixLog.d("Neutral button clicked");
					clickedButton = neutralButton;
					id = neutralButton.getId();

				} else if(which == DialogInterface.BUTTON_NEGATIVE) {
					PritatixLog.d("Negative button clicked");
					clickedButton = negativeButton;
					if(negativeButton != null) {
						id = negativeButton.getId();
					}
				}

				// Analyse which action needs to be performed
				if(clickedButton != null) {
					// Track the button click and display the campaign if any
					sessionManager.onTrackCampaignOrButton(currentSession, Long.valueOf(id).intValue(), -1/*scenarion is always -1 for presses buttons*/, VisitReport.TypeReport.PRESSED_BUTTON, false);
					String actionType = clickedButton.getAction();
					String actionUrl = clickedButton.getUrl();
					displayCampaign(actionType, actionUrl);
				}
			}
		}

	}

	private class DisplayCampaign implements Runnable {
		private TCampaign campaign = null;
		private Dialog dialog = null;
		private boolean isLaunch = false;
		private int scenarioId = -1;
		private String action = "internal";
		/**
		 * Only the activity's hashCode is kept, never a reference, so a stopped activity is not
		 * held in memory. 0 means no owner.
		 */
		private int activityOwner;

		@Override
		public void run() {

			if(campaign != null) {

				// A campaign with neither a URL nor a popup is logged and not tracked.
				if((campaign.getUrl() == null) && (campaign.getPopup() == null)) {
					// The campaign does not have any data to display
					PritatixLog.v("No url nor Popup for this campaign.");
				} else {
					PritatixLog.v("Will display campaign: " + campaign);

					// Track this one as displayed (expect when a Link is being displayed which is not a campaign)
					if(!campaign.isLink()) {
						sessionManager.onTrackCampaignOrButton(currentSession, campaign.getId().intValue(), scenarioId, VisitReport.TypeReport.DISPLAYED_CAMPAIGN, isLaunch);
					}

					// Display the campaign according to it's type
					if((campaign.getUrl() != null) && !"null".equals(campaign.getUrl()) && !"".equals(campaign.getUrl())) {
						// The campaign use an url
						PritatixLog.v("Campaign is url: " + campaign.getUrl());
						displayCampaign(action, campaign.getUrl());

					} else {
						// The campaign use a popup
						PritatixLog.v("Campaign is popup: " + campaign.getPopup());

						// Create a listener and a dialog to display this popup
						if(campaignButtonClickListener == null) {
							campaignButtonClickListener = new CampaignButtonClickListener();
						}
						campaignButtonClickListener.alreadyClicked = false;

						try {
							// Only one popup is shown at a time. A new campaign is also ignored
							// while the web view is in front.
							if((dialog != null) || CampaignWebViewActivity.class.equals(currentActivity.getClass())) {
								PritatixLog.v("A campaign is already displayed, ignoring this one.");

							} else {
								campaignButtonClickListener.positiveButton = null;
								campaignButtonClickListener.neutralButton = null;
								campaignButtonClickListener.negativeButton = null;
								AlertDialog.Builder dialog = new AlertDialog.Builder(currentActivity)
								.setTitle(campaign.getPopup().getTitle())
								.setMessage(campaign.getPopup().getText())
								.setCancelable(false);

								boolean buttonAdded = false;
								ArrayList<PopupButton> buttons = campaign.getPopup().getButtons();

								for(PopupButton button : buttons) {
									if("confirm".equals(button.getType())) {
										campaignButtonClickListener.positiveButton = button;
										dialog.setPositiveButton(button.getText(), campaignButtonClickListener);
										buttonAdded = true;
									} else if("dismiss".equals(button.getType()) || "close".equals(button.getType())) {
										campaignButtonClickListener.negativeButton = button;
										dialog.setNegativeButton(button.getText(), campaignButtonClickListener);
										buttonAdded = true;
									} else if("default".equals(button.getType())) {
										campaignButtonClickListener.neutralButton = button;
										dialog.setNeutralButton(button.getText(), campaignButtonClickListener);
										buttonAdded = true;
									} else {
										PritatixLog.v("Ignoring button:\n   " + button + "\n   => Unknown type.");
									}
								}

								// The popup is not cancelable, so a fallback OK button guarantees
								// there is always a way to close it.
								if(!buttonAdded) {
									dialog.setNegativeButton("OK", campaignButtonClickListener);
								}

								PritatixLog.v("Showing dialog");
								this.dialog = dialog.show();
								setActitivityOwner(currentActivity);
							}
						} catch (Exception e) {
							PritatixLog.w("Unable to display campaign dialog", e);
						}
					}
				}
			}
		}

		public void setCampaign(TCampaign campaign, int scenarioId, boolean isLaunch) {
			setCampaign(campaign, scenarioId, isLaunch, "internal");
		}

		public void setCampaign(TCampaign campaign, int scenarioId, boolean isLaunch, String action) {
			this.campaign = campaign;
			this.isLaunch = isLaunch;
			this.scenarioId = scenarioId;
			this.action = action;
		}

		public Dialog getDialog() {
			return dialog;
		}

		public void setDialog(Dialog dialog) {
			this.dialog = dialog;
		}

		public void setActitivityOwner(Activity actitivityOwner) {
			this.activityOwner = (actitivityOwner == null)?0:actitivityOwner.hashCode();
		}

		public boolean isActivityOwner(Activity activity) {
			return this.activityOwner == activity.hashCode();
		}

	}

	private class Tag {
		String pageId;
		String[] parameters;

		public Tag(String pageId, String[] parameters) {
			super();
			this.pageId = pageId;
			this.parameters = parameters;
		}
	}





	public static class PritatixPushNotification {
		private String message = null;
		private String pri;
		private String lid;

		public String getPri() {
			return pri;
		}
		public void setPri(String pri) {
			this.pri = pri;
		}
		public String getLid() {
			return lid;
		}
		public void setLid(String lid) {
			this.lid = lid;
		}
		public String getMessage() {
			return message;
		}
		public void setMessage(String message) {
			this.message = message;
		}
	}


}
