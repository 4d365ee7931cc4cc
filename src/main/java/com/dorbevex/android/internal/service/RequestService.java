/*
 * Uploads the SDK's queued data (sessions with their logs, attributes, GDPR requests, session
 * tokens and push registration) and fetches campaigns, all on a service thread. Public entry
 * points only build an action intent and pass it to startRequest. That starts the Foreground
 * IntentService while the app is in the foreground and enqueues work on Background otherwise. Both
 * services call init in onCreate, then handleIntent, which checks authorization and configuration
 * before dispatching on the action. Failed steps call scheduleRetry, which arms one alarm that
 * reruns the whole upload chain. Static state (database, preferences, auth timestamp) must be set
 * by init or scheduleInit first.
 */
package com.dorbevex.android.internal.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Bundle;
import android.util.Log;

import com.norlenor.NorleNor;
import com.dorbevex.android.internal.Configuration;
import com.dorbevex.android.internal.GDPR;
import com.dorbevex.android.internal.Hub;
import com.dorbevex.android.internal.object.campaigns.Campaign;
import com.dorbevex.android.internal.object.campaigns.InAppCampaign;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.AuthorizationManager;
import unnamed.Clock;
import unnamed.InAppCampaignCache;
import unnamed.LogEvent;
import unnamed.NetworkState;
import unnamed.PendingAttribute;
import unnamed.PendingDatabase;
import unnamed.PreferencesHelper;
import unnamed.PushRegistrar;
import unnamed.Sdk;
import unnamed.SdkLog;
import unnamed.Session;
import unnamed.WorkQueueService;

/**
 * All requests to the servers.
 */
public class RequestService {

	private static final String logTag = Sdk.class.getName();

	/**
	 * Pending database : uploads actions that are recorded but should be
	 * uploaded at a later time (attributes, logs, ...)
	 */
	private static PendingDatabase database;

	/**
	 * Cached by getExecutePendingIntent so that scheduling and cancelling use the same
	 * PendingIntent, which lets cancel remove an alarm set earlier.
	 */
	private static PendingIntent pendingExecuteIntent;

	/**
	 * Private "dorbevex_pending" preferences, set by init, holding the last pending-execution time
	 * and the campaign-load-requested flag.
	 */
	private static SharedPreferences preferences;

	/**
	 * Time of the last authorization in milliseconds, mirrored in preferences. It is null until
	 * loadAuthTimestamp or setAuthTimestamp runs, and checkAuthorization reads it for every
	 * handled intent.
	 */
	private static Long authTimestamp;

	/**
	 * Set by scheduleRetry so that repeated failures within one run arm only one alarm; cleared at
	 * the start of executePendingActions2.
	 */
	private static boolean retryScheduled;

	/**
	 * Client used for every server call made in this class.
	 */
	private static ApiClient uploader;

	public static void triggerPendingActions() {
		// Runs the full upload chain on the service instead of on the caller's thread.
		Intent intent = createIntent();
		intent.setAction("com.dorbevex.internal.request.EXECUTE_PENDING_ACTIONS");
		startRequest(intent);
	}

	/**
	 * Schedule an execution of the pending actions after a certain
	 * delay.
	 *
	 * @param delay in milliseconds
	 */
	private static void scheduleExecutePendingActions(int delay) {
		// A negative delay means the 10-second spacing since the last run has already passed, so
		// the alarm fires at once.
		if (delay < 0) {
			delay = 0;
		}
		SdkLog.debug(logTag, "Set an 'execute pending actions' alarm with a delay of " + delay + "ms");
		AlarmManager alarmManager = (AlarmManager) Hub.getContext().getSystemService(Context.ALARM_SERVICE);
		PendingIntent pendingIntent = getExecutePendingIntent(Hub.getContext());
		// RTC_WAKEUP takes wall-clock time, so the trigger is an absolute time based on
		// Clock.now() rather than a relative delay.
		long triggerAtTime = Clock.now() + delay;

		if (alarmManager == null) {
			return;
		}

		// Because the cached PendingIntent is reused, setting it again replaces any earlier alarm
		// instead of adding a second one.
		alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
	}

	/**
	 * Must run before handleIntent because most handlers read preferences and database; both
	 * service classes call it from onCreate.
	 */
	protected static void init(Context context) {
		Hub.setContext(context);
		preferences = context.getSharedPreferences("dorbevex_pending", Context.MODE_PRIVATE);
		database = Hub.getDatabase();
	}

	/**
	 * Start the request service with the given intent.
	 */
	private static void startRequest(Intent intent) {
		// createIntent makes the same foreground check to choose the service class, so the
		// intent's target and the way it is started match.
		if (Hub.getForegroundStateMonitor().isForeground()) {
			Hub.getContext().startService(intent);
		} else {
			RequestService.Background.enqueueWork(Hub.getContext(), intent);
		}
	}

	/**
	 * Request data about customer (for GDPR compliancy)
	 */
	public static void requestGdprData(GDPR request) {
		Intent i = createIntent();
		i.setAction("com.norlenor.gdpr.data.request");
		// The GDPR object travels inside the intent and is read back by handleIntent, which stores
		// it before uploading it.
		i.putExtra("com.norlenor.gdpr.data.request", request);
		startRequest(i);
	}

	/**
	 * Set the authorization timestamp to the desired value and persist it
	 *
	 * @param timestamp the desired timestamp
	 */
	public static void setAuthTimestamp(Long timestamp) {
		// The in-memory value and the preferences copy are updated together, so a new process
		// reads the same value in loadAuthTimestamp.
		authTimestamp = timestamp;
		saveAuthTimestamp();
	}

	/**
	 * Notify the request service that something is pending<br>
	 * If immediateUploadRequired is true, pending actions are executed right away.
	 * Otherwise an execution is scheduled.
	 */
	public static void notifyPendingAdded(boolean immediateUploadRequired) {
		Intent i = createIntent();
		i.setAction("com.dorbevex.internal.request.PENDING_ADDED");
		// handleIntent reads this flag back to choose between an immediate run and a delayed
		// retry.
		i.putExtra("com.dorbevex.internal.request.ASAP", immediateUploadRequired);
		startRequest(i);
	}

	/**
	 * Build the array with the log session which must be sent to the server.
	 *
	 * @param sessionLogs Array with all the sendable log session
	 */
	private static boolean fillSessionsToSend(List<Session> sessionLogs, List<Session> sessionsToSend) {
		// Returns true only when every pending log fitted; false makes the caller schedule another
		// round for the rest. The budget is 100 events shared by all sessions and 65000 bytes for
		// the whole batch. Example: session A holds 150 logs, so 101 are read, one is dropped and
		// the truncation flag is set. The 100 kept use the whole event budget, so session B is
		// then read with a limit of one event, which is dropped, and B is left out.
		int maxEventsNb = 100;
		boolean hasMessages = false;
		boolean needsTruncating = false;
		boolean noSpaceLeft = false;

		for (Session currentSession : sessionLogs) {

			// Size of the sessions already accepted. The current session's own size is measured
			// again for each event below, as its list grows.
			int currentByteCount = ApiClient.getSessionsByteSize(sessionsToSend);

			// Fetch the logs of the current session
			List<LogEvent> events = database.getLogs(currentSession.getLocalId(), maxEventsNb + 1);
			if (events.size() > maxEventsNb) {
				events.remove(events.size() - 1);
				needsTruncating = true;
			}

			// Add the logs to the session, up to the max byte count
			List<LogEvent> eventSendList = new ArrayList<>();
			// The list is attached before it is filled so that getSessionByteSize below includes
			// the events added so far.
			currentSession.setLogs(eventSendList);

			for (LogEvent stagedEvent : events) {
				int byteSize = ApiClient.getSessionByteSize(currentSession);

				// Because of hasMessages, the first event of the batch is always added whatever
				// its size; the limits only stop later events.
				if ((maxEventsNb <= 0 || (currentByteCount + byteSize) > 65000) && hasMessages) {
					noSpaceLeft = true;
					needsTruncating = true;
					break;
				}

				eventSendList.add(stagedEvent);
				hasMessages = true;
				maxEventsNb--;
			}

			// Sessions with no selected events are not sent at all.
			if (!eventSendList.isEmpty()) {
				sessionsToSend.add(currentSession);
			}

			// We have no space left, we cannot add more events
			if (noSpaceLeft) {
				break;
			}
		}

		SdkLog.debug(logTag, "Found sessions to send : " + sessionsToSend);
		// True means nothing was left behind for a later round.
		return !needsTruncating;
	}

	/**
	 * This will ask the RequestService to register a GCM PushId to the server
	 */
	public static void requestGcmRegistration() {
		Intent i = createIntent();
		i.setAction("com.dorbevex.internal.request.REGISTER_GCM");
		startRequest(i);
	}

	/**
	 * Uses the cached PendingIntent, so it matches alarms set by scheduleExecutePendingActions.
	 */
	public static void cancelExecutePendingActions(Context context) {
		SdkLog.debug(logTag, "Cancel any 'execute pending actions' alarm");
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pendingIntent = getExecutePendingIntent(context);

		if (alarmManager != null) {
			alarmManager.cancel(pendingIntent);
		}
	}

	private static void handleIntent(Context context, Intent intent) {
		// Sets the shared context and SDK state from the service context before any handler reads
		// them.
		Hub.setContext(context);
		Sdk.init(context);

		// Without authorization the intent is dropped and no retry is scheduled.
		if (!checkAuthorization()) {
			return;
		}

		// When configuration disables requests, the intent is dropped silently.
		if (!Configuration.shouldRequest()) {
			return;
		}

		String action = intent.getAction();
		Bundle extras = intent.getExtras();
		// Actions that never set success count as successful, which also stamps the last request
		// time at the end.
		boolean success = true;

		if ("com.dorbevex.internal.request.PENDING_ADDED".equals(action)) {
			if (extras != null) {
				// A missing extras bundle skips this action entirely.
				handlePendingAdded(extras.getBoolean("com.dorbevex.internal.request.ASAP"));
			}
		} else if ("com.dorbevex.internal.request.EXECUTE_PENDING_ACTIONS".equals(action)) {
			executePendingActions2();
		} else if ("com.dorbevex.internal.request.LOAD_CAMPAIGNS".equals(action)) {
			if (extras != null) {
				success = fetchCampaigns(extras.getBoolean("com.dorbevex.internal.request.DISPLAY_CAMPAIGN_IF_ANY"));
			}
		} else if ("com.dorbevex.internal.request.REGISTER_GCM".equals(action)) {
			success = registerGcmIfNeeded(context);
		} else if ("com.dorbevex.attribute.upload".equals(action)) {
			// With analytics opt-in off, attribute upload is skipped and treated as success.
			success = (!NorleNor.getOptInAnalytics() || uploadAttributes());
		} else if ("com.dorbevex.authorization".equals(action)) {
			authorize();
		} else if ("com.dorbevex.internal.request.ACTION_LOAD_FOREGROUND".equals(action)) {
			if (extras != null) {
				fetchCampaigns(extras.getBoolean("com.dorbevex.internal.request.FOREGROUND"));
			}
		} else if ("com.norlenor.datawallet.policy.retrieve".equals(action)) {
			ApiClient.retrieveDataWalletPolicy(database);
		} else if ("com.norlenor.gdpr.data.request".equals(action)) {
			GDPR request = (GDPR) intent.getExtras().get("com.norlenor.gdpr.data.request");
			if (request != null) {
				database.saveGdprRequest(request);
				success = uploadGdprRequest(request);
			}
		}

		// A retry reruns the full pending chain, not just the action that failed.
		if (!success) {
			scheduleRetry();
		}

		// The init alarm from scheduleInit ends up here, after the authorization and configuration
		// checks, and starts the first upload round.
		if ("com.dorbevex.prefs.init.sdk".equals(action)) {
			executePendingActions2();
		}

		if (success) {
			// Records when a request round last completed without failure.
			Configuration.saveLastTimeDelay(Clock.now());
		}
	}

	/**
	 * This will ask the RequestService to fetch all available campaigns from the api
	 * If displayIfAny is true, the CampaignService is notified once the campaigns are updated
	 *
	 * @param displayIfAny whether the CampaignService should be notified
	 */
	public static void loadCampaigns(boolean displayIfAny) {
		SdkLog.debug(logTag, "loadCampaigns init");

		Intent i = createIntent();
		i.setAction("com.dorbevex.internal.request.LOAD_CAMPAIGNS");
		i.putExtra("com.dorbevex.internal.request.DISPLAY_CAMPAIGN_IF_ANY", displayIfAny);
		startRequest(i);
	}

	private static boolean uploadGdprRequest(GDPR request) {
		// The stored copy is deleted only after the server accepts it, so failed requests stay for
		// uploadGdprRequests to resend.
		boolean success = uploader.sendGdprRequest(request);

		if (success) {
			database.deleteGdprRequest(request);
		}

		return success;
	}

	/**
	 * Requests the data wallet policy from the server
	 */
	public static void requestPolicyRetrieve() {
		Intent i = createIntent();
		i.setAction("com.norlenor.datawallet.policy.retrieve");
		startRequest(i);
	}

	public static void scheduleInit(Context context) {
		// init must come first because loadAuthTimestamp reads preferences through the context set
		// there.
		init(context);

		loadAuthTimestamp();

		SdkLog.debug("IN_APP_CAMPAIGN", "RequestService#init");

		Intent intent = createIntent();
		intent.setAction("com.dorbevex.prefs.init.sdk");

		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// FLAG_CANCEL_CURRENT replaces any earlier init PendingIntent, so the alarm three seconds
		// later carries this intent.
		PendingIntent pending = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		long triggerAtTime = Clock.now() + 3000L;

		if (manager == null) {
			return;
		}

		manager.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pending);
	}

	/**
	 * On receiving a PendingAdded, we should upload it immediately if asked for
	 */
	private static void handlePendingAdded(boolean asap) {
		// Without a network nothing is run or scheduled, and the data stays in the database.
		if (!hasConnectivity()) {
			return;
		}

		if (asap) {
			// The pending alarm is cancelled first because the chain is about to run now.
			cancelExecutePendingActions(Hub.getContext());
			executePendingActions2();
		} else {
			// Data that is not urgent waits for the retry alarm, spaced 10 seconds from the last
			// run.
			scheduleRetry();
		}
	}

	/**
	 * Should always be called within the request service
	 */
	@SuppressLint("CommitPrefEdits")
	private static void executePendingActions2() {
		SdkLog.debug(logTag, "executePendingActions()");

		// Clearing the flag lets failures in this run arm a new alarm.
		retryScheduled = false;

		// Stored before the connectivity check, so scheduleRetry spaces the next run 10 seconds
		// from this attempt even when it stops early.
		PreferencesHelper.save(preferences.edit().putLong(
				"com.dorbevex.prefs.PREFS_LAST_PENDING_EXECUTION_TIME", Clock.now()));

		if (!hasConnectivity()) {
			SdkLog.debug(logTag, "Cannot execute pending actions, no connectivity");
			return;
		}

		// The non-short-circuit | runs every step even after one fails, and a single retry covers
		// all failures.
		if (!retryCampaignLoad()
				| !registerGcmIfNeeded(Hub.getContext())
				| !assignSessionTokens()
				| !uploadSessions()
				| !uploadAttributes()
				| !uploadGdprRequests()) {
			scheduleRetry();
		}
	}

	private static boolean registerGcmIfNeeded(Context context) {
		// Disabled registration counts as success, so it never causes a retry.
		if (!Configuration.isGcmRegistrationEnabled()) {
			return true;
		}

		return PushRegistrar.getInstance(context).register();
	}

	@SuppressLint("CommitPrefEdits")
	private static boolean fetchCampaigns(boolean displayIfAny) {
		if (!Configuration.isCampaignEnabled()) {
			return true;
		}
		// Set and remember campaign loading as requested
		// This is useful to retry if RequestService is killed
		// by the system
		PreferencesHelper.save(preferences.edit().putBoolean(
				"com.dorbevex.prefs.LOAD_CAMPAIGNS_REQUESTED", true));

		List<Campaign> campaigns = fetchCampaignList();

		// Reset the campaign loading request flag
		PreferencesHelper.save(preferences.edit().putBoolean(
				"com.dorbevex.prefs.LOAD_CAMPAIGNS_REQUESTED", false));
		// A null list is treated as success: local campaigns are kept and no broadcast is sent.
		if (campaigns == null) {
			SdkLog.debug(logTag, "No Campaigns returned by API");

			return true;
		}

		List<Campaign> localCampaign = database.getCampaigns();

		// Local campaigns missing from the server list are marked removed, their state is saved,
		// and then they are deleted; contains relies on Campaign.equals.
		for (Campaign local : localCampaign) {
			if (!campaigns.contains(local)) {
				local.setRemoved(true);
				database.updateCampaignState(local);
				database.removeCampaign(local);
			}
		}

		/*
		 *  Store the campaigns returned by the server
		 */
		for (Campaign campaign : campaigns) {
			try {
				// Duplicates show up either as a negative insert result or as a constraint
				// exception. Both are only logged, so existing rows are not overwritten.
				if (database.insertCampaign(campaign) < 0) {
					Log.d(logTag, "Campaign already exists in db : " + campaign.getId());
				}
			} catch (SQLiteConstraintException e) {
				SdkLog.debug(logTag, "Campaign already exists in db : " + campaign.getId());
			}
		}

		// Only in-app campaigns not already held by InAppCampaignCache are requested.
		loadInAppCampaigns();

		if (displayIfAny) {
			SdkLog.debug(logTag, "notify campaigns updated");
			CampaignService.notifyCampaignsUpdated();
		}
		// The finished broadcast is sent only after a non-null list has been processed.
		notifyRequestFinished();

		return true;
	}

	private static PendingIntent getExecutePendingIntent(Context context) {
		// Built once per process, it targets whichever service class createIntent chose at that
		// first call.
		if (pendingExecuteIntent == null) {
			Intent intent = createIntent();
			intent.setAction("com.dorbevex.internal.request.EXECUTE_PENDING_ACTIONS");
			pendingExecuteIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		}
		return pendingExecuteIntent;
	}

	private static boolean uploadGdprRequests() {
		List<GDPR> requests = database.getGdprRequests();
		boolean result = true;

		if (requests.size() > 0) {
			for (GDPR request : requests) {
				// Continues after a failure so that every request gets a try; any single failure
				// makes the whole result false.
				if (!uploadGdprRequest(request)) {
					result = false;
				}
			}
		}

		return result;
	}

	private static boolean authorize() {
		// Clears the stored authorization before requesting a new one.
		AuthorizationManager.getInstance().reset();
		return uploader.authorize();
	}

	private static void saveAuthTimestamp() {
		SharedPreferences prefs = Hub.getContext().getSharedPreferences("dorbevex_pending", Context.MODE_PRIVATE);
		prefs.edit().putLong("com.dorbevex.prefs.auth.timestamp", authTimestamp).apply();
	}

	private static void loadAuthTimestamp() {
		if (authTimestamp == null) {
			// Defaults to 0 when never saved. The 4-hour window in checkAuthorization then fails,
			// so authorization runs on the first handled intent.
			SharedPreferences prefs = Hub.getContext().getSharedPreferences("dorbevex_pending", Context.MODE_PRIVATE);
			authTimestamp = prefs.getLong("com.dorbevex.prefs.auth.timestamp", 0L);
		}
	}

	/**
	 * Whenever a pending action is triggered, this method should be called
	 * The request service will authorize itself if necessary before processing
	 * the pending action
	 *
	 * @return true if we're authorized to send further requests
	 */
	private static boolean checkAuthorization() {
		// Authorization is renewed after 4 hours
		return (Clock.now() - authTimestamp) < 14400000L || authorize();
	}

	private static boolean assignSessionTokens() {
		boolean result = true;

		List<Session> pendingSessions = database.getSessionsWithoutToken();

		// Each session without a token needs its own request. A failure leaves that session
		// without a token for the next round and makes the result false.
		for (Session session : pendingSessions) {
			String token = getSessionToken();
			if (token != null) {
				database.setSessionToken(session.getLocalId(), token);
			} else {
				result = false;
			}
		}

		return result;
	}

	private static String getSessionToken() {
		return uploader.requestSessionToken();
	}

	private static boolean retryCampaignLoad() {
		// A flag still set means the last fetchCampaigns did not reach its reset, so the fetch is
		// repeated without display notification.
		if (preferences.getBoolean("com.dorbevex.prefs.LOAD_CAMPAIGNS_REQUESTED", false)) {
			return fetchCampaigns(false);
		}
		return true;
	}

	private static void loadInAppCampaigns() {
		List<InAppCampaign> inAppCampaigns = database.getInAppCampaigns();

		SdkLog.debug(logTag, "Load in-app campaign for " + inAppCampaigns.size() + " campaigns");
		List<InAppCampaign> campaignsToLoad = new ArrayList<>();

		for (InAppCampaign camp : inAppCampaigns) {
			if (!InAppCampaignCache.isCached(camp)) {
				campaignsToLoad.add(camp);
			}
		}

		// The list is passed even when it is empty because every campaign is already cached.
		uploader.loadInAppCampaigns(campaignsToLoad);
	}

	private static List<Campaign> fetchCampaignList() {
		return uploader.fetchCampaigns();
	}

	private static boolean uploadSessions() {
		boolean success;
		List<Session> sessionsToSend = new ArrayList<>();

		// A truncated selection is remembered, but the selected part is still uploaded now.
		success = fillSessionsToSend(database.getSessions(), sessionsToSend);

		// If the upload fails nothing is deleted, so the same logs are resent next round.
		if (!uploader.uploadSessions(sessionsToSend)) {
			return false;
		}

		for (Session session : sessionsToSend) {
			for (LogEvent log : session.getLogs()) {
				// Only the events that were sent are deleted; unsent logs of the same session
				// remain.
				database.deleteLog(log);
			}
		}

		uploadAttributes();
		// Runs after the logs are deleted, so closed sessions that have just been emptied can be
		// removed.
		cleanUpSessions();

		return success;
	}

	private static boolean uploadAttributes() {
		boolean success;

		List<PendingAttribute> attributes = database.getAttributes();

		if (attributes == null || attributes.size() == 0) {
			SdkLog.debug(logTag, "No attributes to upload, skipping");

			return true;
		}

		// Below 449 attributes, one upload is followed by clearAttributes. From 449 up, each list
		// from getAttributes is uploaded and then deleted, until the database returns an empty
		// list. A failure stops the loop, but lists already deleted stay deleted.
		if (attributes.size() < 449) {
			success = uploader.uploadAttributes(attributes);

			if (success) {
				database.clearAttributes();
			}
		} else {
			do {
				success = uploader.uploadAttributes(attributes);

				if (!success) {
					return false;
				}

				database.deleteAttributes(attributes);
			} while ((attributes = database.getAttributes()).size() > 0);

			// The list is read again, so success means the database really holds no attributes.
			success = database.getAttributes().isEmpty();
		}

		return success;
	}

	private static void cleanUpSessions() {
		List<Session> sessions = database.getSessions();
		for (Session session : sessions) {
			if (session.isClosed()) {
				// The logs are reloaded from the database so the check sees what remains after the
				// deletions.
				session.setLogs(database.getSessionLogs(session.getLocalId()));
				// A closed session is deleted only when its reloaded log list is empty while
				// getStoredLogs is not.
				if (session.getLogs().size() == 0 && session.getStoredLogs().size() > 0) {
					database.deleteSession(session);
					SdkLog.debug(logTag, "Deleted session and logs : " + session);
				}
			}
		}
	}

	private static boolean hasConnectivity() {
		return NetworkState.isConnected(Hub.getContext());
	}

	private static void scheduleRetry() {
		if (!retryScheduled) {
			retryScheduled = true;
			long lastExecuteTime = preferences.getLong("com.dorbevex.prefs.PREFS_LAST_PENDING_EXECUTION_TIME", 0);
			// Targets 10000 ms after the last run. A run 4000 ms ago gives 6000; one 15000 ms ago
			// gives -5000, which is clamped to 0; no recorded run also gives 0.
			scheduleExecutePendingActions(lastExecuteTime == 0 ? 0 : (int) (lastExecuteTime + 10000L - Clock.now()));
		}
	}

	private static void notifyRequestFinished() {
		// Sent as a broadcast to any receiver registered for this action.
		Hub.getContext().sendBroadcast(new Intent("com.dorbevex.prefs.LOAD_CAMPAIGNS_REQUEST_FINISHED"));
		SdkLog.debug("IN_APP_CAMPAIGN", "notifyInAppRequestFinished");
	}

	private static Intent createIntent() {
		if (Hub.getForegroundStateMonitor().isForeground()) {
			return new Intent(Hub.getContext(), Foreground.class);
		}

		return new Intent(Hub.getContext(), Background.class);
	}

	@SuppressWarnings("WeakerAccess")
	public static class Background extends WorkQueueService {
		/**
		 * Job id for the work queue; StorageService.Background uses 5555.
		 */
		static final int WORK_JOB_ID = 4444;

		public static void enqueueWork(final Context context, final Intent work) {
			enqueueWork(context, Background.class, WORK_JOB_ID, work);
		}

		@Override
		public void onHandleWork(Intent intent) {
			// Runs the same dispatcher as Foreground, so both paths behave the same.
			handleIntent(getApplicationContext(), intent);
		}

		@Override
		public void onCreate() {
			super.onCreate();
			RequestService.init(getApplicationContext());
		}

		@Override
		public int onStartCommand(final Intent intent, final int flags, final int startId) {
			super.onStartCommand(intent, flags, startId);

			// START_REDELIVER_INTENT makes the system redeliver the intent if the process is
			// killed before handling completes.
			return START_REDELIVER_INTENT;
		}
	}

	/**
	 * IntentService handles one intent at a time on its own worker thread, so intents sent to this
	 * service are processed in order.
	 */
	public static class Foreground extends IntentService {
		public Foreground() {
			super("RequestService.Foreground");
		}

		@Override
		public void onCreate() {
			super.onCreate();
			RequestService.init(getApplicationContext());
		}

		@Override
		protected void onHandleIntent(Intent intent) {
			handleIntent(getApplicationContext(), intent);
		}

		@Override
		public int onStartCommand(final Intent intent, final int flags, final int startId) {
			super.onStartCommand(intent, flags, startId);

			return START_REDELIVER_INTENT;
		}
	}
}
