/*
 * Records sessions and logs in the local database on a service thread, so callers only build
 * intents. Public methods pack their arguments as extras under an action and pass them to
 * startRequest. That uses the Foreground IntentService while the app is in the foreground and the
 * Background work queue otherwise; both run init on creation and handleIntent for each intent.
 * logEvent is the central write path: it validates a log, may run geofence processing, stores it
 * and then asks RequestService for a delayed upload.
 */
package com.dorbevex.android.internal.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.norlenor.NorleNor;
import com.dorbevex.android.internal.Configuration;
import com.dorbevex.android.internal.Hub;
import com.dorbevex.android.internal.object.campaigns.Campaign;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.GeofenceState;
import unnamed.LogDetails;
import unnamed.LogEvent;
import unnamed.PendingDatabase;
import unnamed.Sdk;
import unnamed.SdkLog;
import unnamed.Session;
import unnamed.WorkQueueService;

/**
 * Stores sessions and logs in the local database.
 */
public class StorageService {

	private static final String logTag = Sdk.class.getName();

	/**
	 * Loaded and registered in init; processLocationLog works with its own instance from
	 * getInstance.
	 */
	private static GeofenceState geofenceState;

	/**
	 * Pending database : stores actions that are recorded but should be
	 * uploaded at a later time (attributes, logs, ...)
	 */
	private static PendingDatabase database;

	public static void closeSessions() {
		Intent intent = createIntent();
		// Closing runs on the service thread, so the end-session logs are written there too.
		intent.setAction("com.dorbevex.internal.storage.CLOSE_SESSIONS");
		startRequest(intent);
	}

	/**
	 * Set isClosed = true and add an end_session pendingLog.
	 */
	private static void closeSession(long sessionLocalId) {
		// The end log is written before the close, so the closed session already carries it.
		updateSessionDuration(sessionLocalId);
		int changedRows = database.closeSession(sessionLocalId);
		// Zero changed rows means the database close matched no session with this id.
		if (changedRows <= 0) {
			SdkLog.error(logTag, "Failed to close session " + sessionLocalId + " : " + changedRows);
		}
	}

	public static void addSession(long sessionLocalId, long sessionStartTimestamp) {
		Intent intent = createIntent();
		intent.setAction("com.dorbevex.internal.storage.ADD_SESSION");
		// The same SESSION_LOCAL_ID key is used by the log and user-id actions.
		intent.putExtra("com.dorbevex.internal.storage.SESSION_LOCAL_ID", sessionLocalId);
		intent.putExtra("com.dorbevex.internal.storage.SESSION_START_DATE", sessionStartTimestamp);
		startRequest(intent);
	}

	public static void updateUserIdForSessionLogs(long sessionId, String userId) {
		Intent intent = createIntent();
		intent.setAction("com.dorbevex.internal.storage.UPDATE_USER_ID_FOR_SESSION_LOGS");
		intent.putExtra("com.dorbevex.internal.storage.SESSION_LOCAL_ID", sessionId);
		intent.putExtra("com.dorbevex.internal.storage.USER_ID", userId);
		startRequest(intent);
	}

	public static void addLog(long sessionLocalId,
							  String userId,
							  long date,
							  int type,
							  String eventName,
							  LogDetails customEvent) {
		Intent intent = createIntent();
		intent.setAction("com.dorbevex.internal.storage.LOG");
		intent.putExtra("com.dorbevex.internal.storage.SESSION_LOCAL_ID", sessionLocalId);
		intent.putExtra("com.dorbevex.internal.storage.LOG_TYPE", type);
		intent.putExtra("com.dorbevex.internal.storage.USER_ID", userId);
		intent.putExtra("com.dorbevex.internal.storage.DATE", date);
		intent.putExtra("com.dorbevex.internal.storage.NAME", eventName);
		// Details travel as a serialized string and are rebuilt with LogDetails.deserialize in
		// handleIntent.
		if (customEvent != null) {
			intent.putExtra("com.dorbevex.internal.storage.DETAILS", customEvent.serialize());
		}
		startRequest(intent);
	}

	/**
	 * Start the storage service with the given intent.
	 */
	private static void startRequest(Intent intent) {
		if (Hub.getForegroundStateMonitor().isForeground()) {
			Hub.getContext().startService(intent);
		} else {
			Background.enqueueWork(Hub.getContext(), intent);
		}
	}

	/**
	 * Checks whether the log should go through location processing.
	 */
	private static boolean isLogAllowed(LogEvent aLog) {
		SdkLog.debug("Logging", aLog.toString());

		// Every log of a type other than 3 passes. A type 3 log passes only for the area enter and
		// exit, session start and campaign-received names, compared ignoring case.
		if (aLog.getType() != 3
				|| "FALogNameUserEnteredArea".equalsIgnoreCase(aLog.getName())
				|| "FALogNameUserExitedArea".equalsIgnoreCase(aLog.getName())
				|| "FALogNameStartSession".equalsIgnoreCase(aLog.getName())
				|| "FALogNameDidReceiveTheCampaign".equalsIgnoreCase(aLog.getName())) {

			return true;
		}

		return false;
	}

	protected static void init(Context context) {
		Hub.setContext(context);
		// Sets the context and SDK before the database is read, so handlers find both ready.
		Sdk.init(context);
		database = Hub.getDatabase();
		geofenceState = GeofenceState.getInstance();
		// Geofences are restored from stored state and then registered with the location register.
		geofenceState.load();

		Hub.getGeofencingLocationRegister().register(context, geofenceState.getGeofences());
		Hub.getGeofencingLocationRegister().register(context, geofenceState.getGeofences());
	}

	protected static void handleIntent(Context context, Intent intent) {
		Hub.setContext(context);
		String action = intent.getAction();
		Bundle extras = intent.getExtras();

		// Actions that need extras are ignored when the bundle is missing; CLOSE_SESSIONS needs
		// none, and unknown actions do nothing.
		if ("com.dorbevex.internal.storage.LOG".equals(action) && extras != null) {
			logEvent(
					extras.getLong("com.dorbevex.internal.storage.SESSION_LOCAL_ID"),
					extras.getString("com.dorbevex.internal.storage.USER_ID"),
					extras.getLong("com.dorbevex.internal.storage.DATE"),
					extras.getInt("com.dorbevex.internal.storage.LOG_TYPE"),
					extras.getString("com.dorbevex.internal.storage.NAME"),
					LogDetails.deserialize(extras.getString("com.dorbevex.internal.storage.DETAILS")));
		} else if ("com.dorbevex.internal.storage.ADD_SESSION".equals(action) && extras != null) {
			createSession(
					extras.getLong("com.dorbevex.internal.storage.SESSION_LOCAL_ID"),
					extras.getLong("com.dorbevex.internal.storage.SESSION_START_DATE"));
		} else if ("com.dorbevex.internal.storage.CLOSE_SESSIONS".equals(action)) {
			closeAllPreviousSessions();
		} else if ("com.dorbevex.internal.storage.UPDATE_USER_ID_FOR_SESSION_LOGS".equals(action) && extras != null) {
			updateSessionUserId(
					extras.getLong("com.dorbevex.internal.storage.SESSION_LOCAL_ID"),
					extras.getString("com.dorbevex.internal.storage.USER_ID"));
		}
	}

	/**
	 * Close all previous sessions
	 */
	private static void closeAllPreviousSessions() {
		SdkLog.debug(logTag, "Closing all previous sessions");

		// Null entries are logged and skipped, and sessions that are already closed are left
		// unchanged.
		for (Session session : database.getSessions()) {
			if (session != null) {
				if (!session.isClosed()) {
					SdkLog.debug(logTag, "closing session : " + session);
					closeSession(session.getLocalId());
				} else {
					SdkLog.debug(logTag, "session already closed, do nothing :" + session);
				}
			} else {
				SdkLog.error(logTag, "Null session");
			}
		}
	}

	private static void updateSessionDuration(long sessionLocalId) {
		Session session = database.getSession(sessionLocalId);

		// When the session is missing, no end log is written, but closeSession still attempts the
		// database close.
		if (session == null) {
			SdkLog.debug(logTag, "update duration/end_date: no session with local id '" + sessionLocalId + "'");
			return;
		}

		// Reload the session logs and add an end log if the session has not ended yet
		session.setLogs(database.getSessionLogs(sessionLocalId));
		// Only a session with no end date gets one. It is computed from the reloaded logs and
		// followed by an end-session log of type 0 at that time.
		if (!session.hasEndDate()) {
			session.computeEndDate();
			logEvent(
					sessionLocalId,
					null,
					session.getEndDate().getTime(),
					0,
					"FALogNameEndSession",
					null);
		}
	}

	private static void createSession(long sessionLocalId, long sessionStartTimestamp) {
		Session session = new Session();
		session.setLocalId(sessionLocalId);
		session.setStartDate(new Date(sessionStartTimestamp));
		// With analytics opt-in off, no session row is written.
		if (NorleNor.getOptInAnalytics()) {
			database.insertSession(session);
		}
	}

	private static void updateSessionUserId(long sessionLocalId, String userId) {
		database.updateUserId(userId, sessionLocalId);
	}

	private static void logEvent(long sessionLocalId, String userId, long date, int type, final String name,
								LogDetails details) {
		SdkLog.debug(logTag, "Logging : session_local_id:" + sessionLocalId
				+ " date:" + date
				+ " type:" + type
				+ " name:" + name
				+ " details:" + details);

		final LogEvent log = new LogEvent();

		log.setType(type);
		log.setName(name);
		log.setDetails(details);
		log.setDate(new Date(date));
		log.setUserId(userId);
		log.setSessionLocalId(sessionLocalId);

		// Logs with an empty name or over 60000 bytes are dropped before any processing.
		if (!isValidLog(log)) {
			return;
		}

		// Location processing runs before the session check, so geofence state is updated even for
		// logs that are discarded next.
		if (isLogAllowed(log)) {
			processLocationLog(log);
		}

		// -1 marks a log without a session; such a log is not stored.
		if (sessionLocalId == -1) {
			SdkLog.warn(logTag, "No session, discarding log \"" + name + "\"");
			return;
		}

		database.insertLog(log);

		// A start-session log also increments the app launch count and tells the database that a
		// session began.
		if ("FALogNameStartSession".equalsIgnoreCase(log.getName())) {
			Configuration.incrementAppLaunchCount();
			database.onSessionStarted();
		}

		// false asks RequestService for a delayed upload rather than an immediate one.
		RequestService.notifyPendingAdded(false);
	}

	private static void processLocationLog(final LogEvent log) {
		Location loc = Hub.getFaLocationManager().getLastLocation();

		GeofenceState geoState = GeofenceState.getInstance();
		geoState.load();
		geoState.updateAreas(log, loc);
		// Retrigger candidates are computed before updateState changes the state.
		List<Campaign> shouldRetrigger = geoState.getCampaignsToRetrigger(loc, log.getName());
		geoState.updateState(log, loc);
		List<Campaign> campaigns = geoState.getCampaigns();
		// Splits the candidates against the campaigns in the updated state, using equals. Example:
		// with candidates {A, B} and state {B, C}, B is marked not displayed and saved, while A is
		// queued to CampaignService.
		List<Campaign> newCampaigns = new ArrayList<>(shouldRetrigger);
		newCampaigns.retainAll(campaigns);
		shouldRetrigger.removeAll(campaigns);
		CampaignService.enqueueCampaigns(shouldRetrigger);
		for (Campaign campaign : newCampaigns) {
			if (campaign.isDisplayed()) {
				campaign.setDisplayed(false);
			}
			database.updateCampaign(campaign);
		}
	}

	private static Intent createIntent() {
		if (Hub.getForegroundStateMonitor().isForeground()) {
			return new Intent(Hub.getContext(), Foreground.class);
		}

		return new Intent(Hub.getContext(), Background.class);
	}

	private static boolean isValidLog(LogEvent log) {
		String name = log.getName();

		if (TextUtils.isEmpty(name)) {
			SdkLog.error(logTag, "This log has a null or empty name, this should not happen, this log will not be saved.\n"
					+ "Name : " + name);

			return false;
		}

		// This per-log limit is below the 65000-byte batch limit used when RequestService builds
		// an upload.
		if (log.getByteSize() > 60000) {
			SdkLog.error(logTag, "This log is too big, name + details exceed current SDK limit : "
					+ "60000 Bytes \n"
					+ "Name : " + name + "\n"
					+ "Details : " + log.getDetails());
			return false;
		}

		return true;
	}

	@SuppressWarnings("WeakerAccess")
	public static class Background extends WorkQueueService {
		/**
		 * Job id for the work queue, distinct from the 4444 used by RequestService.Background.
		 */
		private static final int WORK_JOB_ID = 5555;

		public static void enqueueWork(final Context context, final Intent work) {
			enqueueWork(context, Background.class, WORK_JOB_ID, work);
		}

		@Override
		public void onHandleWork(Intent intent) {
			handleIntent(getApplicationContext(), intent);
		}

		@Override
		public void onCreate() {
			super.onCreate();
			init(getApplicationContext());
		}
	}

	public static class Foreground extends IntentService {
		public Foreground() {
			super("StorageService.Foreground");
		}

		@Override
		public void onCreate() {
			super.onCreate();

			// Runs once per service instance, before any intent reaches onHandleIntent.
			init(getApplicationContext());
		}

		@Override
		protected void onHandleIntent(Intent intent) {
			handleIntent(getApplicationContext(), intent);
		}
	}
}
