/*
 * Runs the tracking side of the SDK: a handshake with the server gets configuration, reports are
 * queued on a Session and then sent, saved for later or batched, and stored tags are matched
 * against campaign scenarios to start campaigns and push links. Slow and network work runs on one
 * background HandlerThread, where handleMessage runs each queued message code in turn and the
 * state field picks what a NEXT_SATE_MSG does. State is shared through currentSession, the
 * hadHandshakeSuccess flag, one SharedPreferences file and several private JSON files such as the
 * offline, current and previous session files and the stored tags. A session must finish a
 * handshake before reports, events or pushes do anything, because isActive depends on
 * hadHandshakeSuccess. Server replies either clear stored data, record a visit id, or leave the
 * data in place for a later attempt.
 */
package com.fenbenor.pritatix.session;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.fenbenor.pritatix.campaign.CampaignListener;
import com.fenbenor.pritatix.handshake.CampaignCounter;
import com.fenbenor.pritatix.handshake.CampaignLocation;
import com.fenbenor.pritatix.handshake.HandShake;
import com.fenbenor.pritatix.handshake.Link;
import com.fenbenor.pritatix.handshake.PushLinks;
import com.fenbenor.pritatix.handshake.Scenario;
import com.fenbenor.pritatix.handshake.TCampaign;
import com.fenbenor.pritatix.handshake.TriggerableCampaigns;
import com.fenbenor.pritatix.utils.DeviceInfo;
import com.fenbenor.pritatix.utils.PritatixLog;
import com.fenbenor.pritatix.utils.TimeProvider;
import com.fenbenor.pritatix.visit.VisitReport;
import com.fenbenor.pritatix.visit.VisitReport.TypeReport;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SessionManager is the core of SDK, it will manage all http(s) requests, push notifications and tracking process.  
 * 
 */
public class SessionManager implements Handler.Callback {
	
	/** Name of SharedPreferences **/
	public static final String SHARED_PREFERENCES_SESSION = "android_ps_s";
		
	/**
	 * Preference keys for the last device and application values sent in a handshake; each field
	 * is sent again only when its current value differs from the saved one, or when no handshake
	 * has succeeded yet.
	 */
	private static final String UID = "uid";
	private static final String TIMEZONE = "timezone";
	private static final String COUNTRY = "country";
	private static final String LANGUAGE = "language";
	private static final String MODEL = "model";
	private static final String OS_VERSION = "os_version";
	private static final String STORE_IDENTIFIER = "store_identifier";
	private static final String APP_VERSION = "app_version";
	
	/**
	 * The first three name private files; DOMAIN_SAVE and PROTOCOL_SAVE are preference keys that
	 * hold the tracker host and scheme across launches.
	 */
	private static final String CURRENT_SESSION = "current_session";
	private static final String PREVIOUS_SESSIONS = "previous_sessions";
	private static final String PREVIOUS_TAGS = "previous_tags";
	private static final String DOMAIN_SAVE = "domain_save";
	private static final String PROTOCOL_SAVE = "protocol_save";
	/**
	 * Only the presence of this key is checked, through hasKey; its stored value is never read.
	 */
	private static final String HANDSHAKE_SUCCESS_ONCE = "handshake success once";
	private static final String ERROR_DETAILS_KEY = "details";
	/**
	 * Sent to the server as the "id" of the "tracker" object in every handshake request.
	 */
	private static final int VERSION_TRACKER = 167;
	private Context appContext = null;
	/**
	 * Set by the calling thread just before a NEXT_SATE_MSG is posted, and read by
	 * processNextState on the background thread when that message is handled.
	 */
	private State state = State.START_TRACKING_SESSION;

	/**
	 * Message codes handled by handleMessage on the background thread; messages run one at a time
	 * in the order they were sent.
	 */
	private static final int NEXT_SATE_MSG = 1;
	private static final int CANCEL_SESSION_MSG = 4;
	private static final int CHANGE_DEVICE_ID_MSG = 5;
	private static final int CREATE_REPORT_ASAP = 6;
	private static final int SAVE_CURRENT_SESSION_SIMPLE = 7;
	private static final int DO_REPORT_NOW = 8;
	private static final int CREATE_LIST_REPORT_ASAP = 9;
	private static final int SAVE_CURRENT_SESSION_CHECK_ASAP = 10;
	
	/**
	 * Assigned by newSession on the caller's thread and cleared to null by CANCEL_SESSION_MSG on
	 * the background thread; most methods check it for null before use.
	 */
	private Session currentSession = null;
	private CampaignListener campaignListener = null;

	
	private SessionWebservice webservice = null;
	private Handler backgroundHandler = null;
	private ConnectionChangedReceiver connectionChangedReceiver = null;
	
	private IntentFilter connectivityFilter = null;
	/**
	 * Link id and push id of a notification whose link could not yet be matched; checkPushLinks
	 * tries them again after the next successful handshake.
	 */
	private String pendingLink;
	private String pendingPri;
	private final boolean usePrepod;
	private final boolean useDemo;
	
	/**
	 * Gates isActive: it is cleared by isActiveHandshake and startHandShake and set to true only
	 * after a handshake reply without "error" while a session exists.
	 */
	private boolean hadHandshakeSuccess = false;
	
	/**
	 * Receives the asynchronous fix asked for by onTrackLocation; the fix is always stored in
	 * DeviceInfo, and with a session it also becomes a GEOPOINT report and triggers a scenario
	 * check, since campaign location bounds may now match.
	 */
	private LocationListener locationListener = new LocationListener(){
		public void onLocationChanged(Location location) {
			if (location != null) {
			DeviceInfo.setLocation(location);
			PritatixLog.v("New location detected = " + location.getLatitude() + "/" + location.getLongitude() );
			// Without a session the location is only stored, so no geopoint report goes to the
			// offline file.
			if (location != null && currentSession != null) {
				currentSession.currentLocation = location;
				createReport(currentSession, TypeReport.GEOPOINT, VisitReport.createGeopointJSON(location), false);
				checkExistingScenarios();
				}
			}
			
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onProviderDisabled(String provider) {
		}
	};
	
	
	/**
	 * Same as the full constructor with no device id change queued.
	 */
	public SessionManager(Context context, boolean usePrepod, boolean useDemo) {
		this(context, usePrepod, useDemo, null, null);
	}

	/**
	 * Creates the SessionManager.<br>
	 * 
	 * @param context the android context
	 * @param usePrepod true if it should use the preprod tracker.
	 * @param useDemo true if it should use the demo tracker.
	 * @param newDeviceId the new deviceId, can be null.
	 * @param pritatixId the pritatix id, can be null.
	 */
	public SessionManager(Context context, boolean usePrepod, boolean useDemo, String newDeviceId, String pritatixId) {
		this.usePrepod = usePrepod;
		this.useDemo = useDemo;
		// The handler uses this object as its callback, so every message code below is handled on
		// this single thread, in order.
		HandlerThread backgroundThread = new HandlerThread("pritatix-thread", 1);
		backgroundThread.start();
		backgroundHandler = new Handler(backgroundThread.getLooper(), this);

		// appContext is not assigned until the next line, so the given context is used here; on
		// first run both saved keys are "" until updateUrlFor fills them in.
		webservice = new SessionWebservice(context, usePrepod, useDemo, this.getKey(context, PROTOCOL_SAVE), this.getKey(context, DOMAIN_SAVE));
		appContext = context.getApplicationContext();
		connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		connectionChangedReceiver = new ConnectionChangedReceiver();

		// The pair is queued only when both ids are given, as a two-element String array holding
		// the new device id and then the pritatix id.
		if (newDeviceId != null && pritatixId != null) {
			Object[] tab = new String[2];
			tab[0] = newDeviceId;
			tab[1] = pritatixId;
			Message msg = backgroundHandler.obtainMessage(CHANGE_DEVICE_ID_MSG, tab);
			backgroundHandler.sendMessage(msg);
		}
	}

	/**
	 * Starts a new session and triggers the handshake.
	 * 
	 * @param session : the new session
	 * @see #closeSession(Session)
	 */
	public void newSession(Session session) {
		// isActiveHandshake clears hadHandshakeSuccess, so reporting stays off until the new
		// handshake succeeds; while sleeping, the given session is ignored and currentSession
		// keeps its old value.
		if(isActiveHandshake()) {
		PritatixLog.v("New Pritatix session");
		currentSession = session;
		// With SESSION_READY, the queued message makes processNextState run startHandShake on the
		// background thread.
		state = State.SESSION_READY;
		backgroundHandler.sendEmptyMessage(NEXT_SATE_MSG);
		}
	}

	/**
	 * Ends the tracking of the current session once it is closed.
	 * @param session : the session
	 * @see #newSession(Session)
	 */
	public void closeSession(Session session) {
		// END_TRACKING_SESSION reaches endTrackingSession only if the current session reports
		// itself closed by the time the message is handled.
		if(isActive()) {
		PritatixLog.v("Close Pritatix session");
		state = State.END_TRACKING_SESSION;
		backgroundHandler.sendEmptyMessage(NEXT_SATE_MSG);
		}
	}


	@Override
	public boolean handleMessage(Message msg) {

		// Every code, known or not, returns true, so the message counts as handled.
		switch (msg.what) {
		case CANCEL_SESSION_MSG: {
			currentSession = null;
			break;
		}
		case NEXT_SATE_MSG: {
			processNextState(state);
			break;
		}
		// The session is saved first, merging any offline reports, so the stored file already
		// holds the asap report before the network call.
		case CREATE_REPORT_ASAP: {
			saveCurrentSession(false);
			sendReportASAP();
			break;
		}
		case CREATE_LIST_REPORT_ASAP: {
			saveCurrentSession(false);
			sendListReportASAP();
			break;
		}
		case CHANGE_DEVICE_ID_MSG: {
			break;
		}
		case SAVE_CURRENT_SESSION_SIMPLE:
			saveCurrentSession(false);
			break;
		case SAVE_CURRENT_SESSION_CHECK_ASAP:
			saveCurrentSession(true);
			break;
		case DO_REPORT_NOW:
			saveCurrentSession(false);
			sendReport(false);
			break;
		default:
			break;
		}

		return true;
	}
	
	
	/**
	 * Adds the report to the session and picks how it leaves: a full report when the batching
	 * thresholds are met, a single asap send, or a plain save; with no session, the report goes to
	 * the offline file instead.
	 */
	private void createReport(Session session, TypeReport typeReport, JSONObject json, boolean launchCampaignAtStart){
		if(isActive()) {
		PritatixLog.v("Creating report " + typeReport + " | report=> " + json);
			boolean sendASAP = false;
			if (session != null) {
				session.addReport(json);
				// A displayed campaign adds one to its display counter unless the caller passed
				// true, as the launch-campaign path does.
				if (launchCampaignAtStart == false && typeReport == TypeReport.DISPLAYED_CAMPAIGN) {
					this.addCampaignSeen(json.optInt("id"));
				}
				// Both thresholds must be configured (not -1). Example: min_items 5, interval 60,
				// five reports and the last send 70 000 ms ago gives 70 000 > 60 000, so a full
				// report is queued.
				if (session.min_items != -1 && session.getNbReports() >= session.min_items && session.interval != -1 &&  (TimeProvider.currentTimeMillis() - session.lastReport) > (session.interval * 1000) ) {
					PritatixLog.v("reports are above min items and reports are above minimum interval, sending now");
					// lastReport is updated before the message is queued, so reports added in the
					// next interval do not queue another full send.
					session.lastReport = TimeProvider.currentTimeMillis();
					backgroundHandler.sendEmptyMessage(DO_REPORT_NOW);
				} else {
				if (session.asap != null) {
					for (int i = 0; i < session.asap.length(); i++) {
						try {
							// The lowercased enum name is compared with each configured asap
							// string; the first match ends the loop.
							if (typeReport.toString().toLowerCase().equals(session.asap.getString(i))) {
								PritatixLog.v("Report should be send asap, sending now");
								sendASAP = true;
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					if (sendASAP == true) {
						// Only one single asap report is tracked at a time; if one is already
						// pending, the session is saved and checkASAP gathers every asap-type
						// report into a list send instead.
						if (session.getReportAsap() != null) {
							PritatixLog.v("Another asap is already on the way");
							backgroundHandler.sendEmptyMessage(SAVE_CURRENT_SESSION_CHECK_ASAP);
							return;
						}
						session.setReportAsap(json);
						PritatixLog.v("Report is asap, stored, waiting for sending");
						backgroundHandler.sendEmptyMessage(CREATE_REPORT_ASAP);
						return;
					} else {
						PritatixLog.v("Report is not asap, storing now");
						backgroundHandler.sendEmptyMessage(SAVE_CURRENT_SESSION_SIMPLE);
					}
				}
				}
			} else {
				// The offline file gathers reports made with no session; saveCurrentSession moves
				// them into the next session and empties the file.
				JSONArray new_offline_data = this.readFileToJSONArray("offline");
				if (new_offline_data == null) {
					new_offline_data = new JSONArray();
				}
				new_offline_data.put(json);
				this.saveJSONArraytoFile("offline", new_offline_data);
				PritatixLog.v("Save offline report");
			}
		}
	}
	
	// similar to createReport, we check if report is asap. If yes, add it in a specific 'hidden' report with others
	private void checkASAP (Session session) {
		if(isActive()) {
		PritatixLog.v("Check asap");
		List<JSONObject> asapList = new ArrayList<JSONObject>();
		if (session != null && session.asap != null && session.getReports() != null && session.getReports().size() > 0) {
							for (JSONObject report: session.getReports()) {
								for (int i= 0; i < session.asap.length(); i++) {
									try {
										if (report.getString("_type").equals(session.asap.getString(i))) {
											PritatixLog.v("Report should be send asap, sending now");
											asapList.add(report);
											break;
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
							}
						}
		} else { PritatixLog.v("No reports asap"); }
		PritatixLog.v("ASAP list = " + asapList);
		if (asapList.size() > 0) {
			PritatixLog.v("Should send ASAP list" + asapList.size());
			// A non-empty list implies session was non-null, since reports are only gathered when
			// it is.
			session.setReportsAsap(asapList);
			backgroundHandler.sendEmptyMessage(CREATE_LIST_REPORT_ASAP);			
		}
		}
	}
	
	

	/**
	 * 
	 * Check if we should get location for this event
	 * @param session : the session which should get location
	 * @param typeReport : the type of the event
	 *  
	 */
	public boolean shouldGetLocation(Session session, TypeReport typeReport) {
		// Returns true only when the lowercased type name appears in the session's geolocation
		// configuration; it returns false with no session or no configuration.
		PritatixLog.v("check ShouldGetLocation");
		boolean getLocation = false;
		if (session != null && session.geolocation != null) {
			for (int i = 0; i < session.geolocation.length(); i++) {
				try {
					if (typeReport.toString().toLowerCase().equals(session.geolocation.getString(i))) {
						PritatixLog.v("Should get location for this event= " + typeReport.toString().toLowerCase());
						getLocation = true;
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
		return getLocation;
	}
	
	/** 
	 * Stores the GCM registration token and reports it when Pritatix is active.
	 * @param session 
	 * @param gcmRegistrationId the gcm registration token.
	 */
	public void onGcmRegistrationTokenReceived(Session session, String gcmRegistrationId) {
		// The token is stored in both branches, so after a later successful handshake
		// startHandShake finds it in DeviceInfo and reports it then.
		if (isActive()) {
			PritatixLog.v("GCM Token received =>"+gcmRegistrationId+" sending a report");
			DeviceInfo.setGcmRegistrationId(gcmRegistrationId);
			createReport(session, TypeReport.REGISTERED_PUSH, VisitReport.createGCMTokenJSON(gcmRegistrationId), false);
		}  else {
			DeviceInfo.setGcmRegistrationId(gcmRegistrationId);
		}
	}
	
	public void onTrackEvent(Session session, String id, JSONObject labelAndTypeAssociationPlusValues) {
		if (isActive()) {
		// The location setting is read from currentSession, while the report goes to the session
		// given by the caller.
		if (shouldGetLocation(currentSession, TypeReport.EVENT)) {
			this.onTrackLocation();
		}
		createReport(session,TypeReport.EVENT,VisitReport.createEventJSON(id, labelAndTypeAssociationPlusValues), false);
		// The report is created first, then the "e:"-prefixed id is stored as a tag and scenarios
		// are checked.
		checkScenarios(TypeReport.EVENT, id);
		}
	}

	public void onTrackPage(Session session,String id,JSONObject labelAndTypeAssociationPlusValues) {
		if (isActive()) {
		if (this.shouldGetLocation(currentSession, TypeReport.PAGE)) {
			this.onTrackLocation();
		}
		createReport(session,TypeReport.PAGE,VisitReport.createPageJSON(id, labelAndTypeAssociationPlusValues),false);
		checkScenarios(TypeReport.PAGE, id);
		}
	}

	public void onTrackCampaignOrButton(Session session, int idCampaignOrButton, int scenarioID, TypeReport typeReport, boolean closeLaunchCampaign) {
		if(isActive()) {
		JSONObject idCampaignOrButtonJSON = new JSONObject();
		// Displayed campaigns carry the scenario id, closed campaigns carry -1, and any other type
		// sends an empty JSON object.
		switch (typeReport) {
		case CLOSED_CAMPAIGN:
			idCampaignOrButtonJSON = VisitReport.createCampaignJSON(true, idCampaignOrButton, -1);
			break;
		case DISPLAYED_CAMPAIGN:
			idCampaignOrButtonJSON = VisitReport.createCampaignJSON(false, idCampaignOrButton, scenarioID);
			break;
		case PRESSED_BUTTON:
			idCampaignOrButtonJSON = VisitReport.createCampaignPressedButtonJSON(idCampaignOrButton);
			break;
		default:
			break;
		}
		
		createReport(session, typeReport, idCampaignOrButtonJSON, closeLaunchCampaign);
		}
	}
	
	/**
	 * Track the location of the current position for the session
	 */
	public void onTrackLocation() {
		if (isActive()) {
		// The fix arrives later through locationListener, which creates the geopoint report.
		DeviceInfo.getLocation(appContext, locationListener);
		}
	}

	// ****************** session management methods *********** //

	private void processNextState(State state) {
		// Receives the state read in handleMessage; the waiting states reach the default branch.
		switch (state) {
		case SESSION_READY: {
			if (currentSession != null) {
				startHandShake();
			} else {
				PritatixLog.e("The tracker is in an inconsistent state!");
			}
			break;
		}
		// The initial state value: a closed session is ended, and anything else, including no
		// session, starts a handshake.
		case START_TRACKING_SESSION: {
			if (currentSession != null && currentSession.isClosed()) {
				this.endTrackingSession();
			} else {
				startHandShake();
				
			}
			break;
		}
		case END_TRACKING_SESSION: {
			if (currentSession != null && currentSession.isClosed()) {
				this.endTrackingSession();
			}
			break;
		}
		default:
			break;
		}

	}

	/**
	 * Performs the blocking handshake, applies and saves the returned configuration, then runs the
	 * post-handshake work: launch campaign, pending push link, tag pruning, asap check, location
	 * and token report.
	 */
	private void startHandShake() {
		// Reporting is disabled for the whole handshake; isActive stays false unless the reply is
		// a success.
		this.hadHandshakeSuccess = false;
		if(isActiveHandshake()) {
		// A current session file left from an earlier run is moved into previous sessions so the
		// next report sends it.
		this.checkPreviousSession();
		PritatixLog.v("Will do handshake.");
		state = State.WAITING_SESSION;
		
		try {
			this.updateUrlFor(webservice);

			// Network call on the background thread; the request body comes from
			// buildParametersConfigurationForHandshake.
			JSONObject result = webservice.doHandshake(currentSession, this.buildParametersConfigurationForHandshake());

			// Domain switch: when a domain is already saved and the reply names a different one,
			// the new domain, protocol and ids are saved and the handshake is repeated against the
			// new host. Example: saved host A, reply host B, so save B and call again; it stops
			// once the reply repeats the saved host.
			if (result != null && result.has("configuration") &&
					result.getJSONObject("configuration").has("domain") &&
					!("".equals(this.getKey(appContext, DOMAIN_SAVE))) && !this.getKey(appContext, DOMAIN_SAVE).equals(result.getJSONObject("configuration").getString("domain"))) {
				if (result.getJSONObject("configuration").has("domain")) {
					this.saveKeyToPref(appContext, DOMAIN_SAVE, result.getJSONObject("configuration").getString("domain"));
				}
				if (result.getJSONObject("configuration").has("protocol")) {
					this.saveKeyToPref(appContext, PROTOCOL_SAVE, result.getJSONObject("configuration").getString("protocol"));
				}
				if (result.has("device") && result.getJSONObject("device").has("id")) {
					saveKeyToPref(appContext, "device_save", result.getJSONObject("device").optString("id"));
				}
				if (result.has("application") && result.getJSONObject("application").has("id")) {
					saveKeyToPref(appContext, "application_save", result.getJSONObject("application").optString("id"));
				}
				webservice.updateUrl(this.getKey(appContext, PROTOCOL_SAVE), this.getKey(appContext, DOMAIN_SAVE));
				this.startHandShake();
			} else {
				if(currentSession != null) {
				// Saved asap and geolocation lists serve as defaults; on success the reply's
				// values replace them below.
				currentSession.asap = this.readFileToJSONArray("asap_save");
				currentSession.geolocation = this.readFileToJSONArray("geolocation_save");
				}
				// Success means a non-null reply with no "error" key; nothing below runs without a
				// session.
				if (result != null && !result.has("error")){
					if (currentSession != null) {
					PritatixLog.d("Started handshake session with success! ");
					PritatixLog.v("Result Handshake ="+result);
					// Once set, later requests only carry device and application fields whose
					// values changed.
					this.saveKeyToPref(appContext, HANDSHAKE_SUCCESS_ONCE, "true");
					currentSession.handShake = HandShake.newHandShakeFromJson(result);
					this.hadHandshakeSuccess = true;

					if (result.has("configuration")) {
						if (result.getJSONObject("configuration").has("reports")&&result.getJSONObject("configuration").getJSONObject("reports").has("asap") )	{
							currentSession.asap = result.getJSONObject("configuration").getJSONObject("reports").getJSONArray("asap");
						}
						if (result.getJSONObject("configuration").has("geolocation")) {
							currentSession.geolocation = result.getJSONObject("configuration").getJSONArray("geolocation");
						}
						if (result.getJSONObject("configuration").has("reports")&&result.getJSONObject("configuration").getJSONObject("reports").has("interval") )	{
							// interval is in seconds, since createReport multiplies it by 1000;
							// both it and min_items stay at the session's own values when absent.
							currentSession.interval = result.getJSONObject("configuration").getJSONObject("reports").optInt("interval");
						}
						if (result.getJSONObject("configuration").has("reports")&&result.getJSONObject("configuration").getJSONObject("reports").has("min_items") )	{
							currentSession.min_items = result.getJSONObject("configuration").getJSONObject("reports").optInt("min_items");
						}
						// persist the configuration so later sessions can reuse it
						
						if (result.getJSONObject("configuration").has("reports")&&result.getJSONObject("configuration").getJSONObject("reports").has("asap") )	{
							this.saveJSONArraytoFile("asap_save", result.getJSONObject("configuration").getJSONObject("reports").optJSONArray("asap"));
						}
						if (result.getJSONObject("configuration").has("geolocation")) {
							 this.saveJSONArraytoFile("geolocation_save", result.getJSONObject("configuration").optJSONArray("geolocation"));
						}
						if (result.getJSONObject("configuration").has("domain")) {
							 this.saveKeyToPref(appContext, DOMAIN_SAVE, result.getJSONObject("configuration").getString("domain"));
						}
						if (result.getJSONObject("configuration").has("protocol")) {
							 this.saveKeyToPref(appContext, PROTOCOL_SAVE, result.getJSONObject("configuration").getString("protocol"));
						}
						
						

						// The whole configuration object is saved as well as the separate asap and
						// geolocation files.
						saveJSONtoFile("configuration_save", result.getJSONObject("configuration"));
			
					}

						if (result.has("device") && result.getJSONObject("device").has("id")) {
							saveKeyToPref(appContext, "device_save", result.getJSONObject("device").optString("id"));
						}
						if (result.has("application") && result.getJSONObject("application").has("id")) {
							saveKeyToPref(appContext, "application_save", result.getJSONObject("application").optString("id"));
						}
						// Saved revisions are sent back in the next handshake request under the
						// same object names.
						if (result.has("triggerable_campaigns") && result.getJSONObject("triggerable_campaigns").has("revision")) {
							saveKeyToPref(appContext, "triggerable_campaigns_revision_save", result.getJSONObject("triggerable_campaigns").optString("revision"));
						}
						if (result.has("push_links") && result.getJSONObject("push_links").has("revision")) {
							saveKeyToPref(appContext, "push_links_revision_save", result.getJSONObject("push_links").optString("revision"));
						}
						
		
						// Three cases: an empty campaigns array clears the saved file, a non-empty
						// one replaces it, and a reply with no campaigns array loads the saved
						// list into the handshake.
						if (result.has("triggerable_campaigns") && result.getJSONObject("triggerable_campaigns").has("campaigns") && result.getJSONObject("triggerable_campaigns").getJSONArray("campaigns").length() == 0) {
							saveJSONtoFile("triggerable_campaigns_save", null);
						} else if (result.has("triggerable_campaigns") && result.getJSONObject("triggerable_campaigns").has("campaigns") && result.getJSONObject("triggerable_campaigns").getJSONArray("campaigns").length() > 0) {
							saveJSONtoFile("triggerable_campaigns_save", result.getJSONObject("triggerable_campaigns"));
						} else {
							currentSession.handShake.setTriggerableCampaigns(TriggerableCampaigns.newTriggerableCampaignsFromJson(this.readFileToJSON("triggerable_campaigns_save")));
						}
						
						// Push links follow the same three cases, also keeping the raw JSON on the
						// session.
						if (result.has("push_links") && result.getJSONObject("push_links").has("links") && result.getJSONObject("push_links").getJSONArray("links").length() == 0) {
							currentSession.pushLinks = null;
							saveJSONtoFile("push_links_save", null);
						} else if (result.has("push_links") && result.getJSONObject("push_links").has("links") && result.getJSONObject("push_links").getJSONArray("links").length() > 0) {
							currentSession.pushLinks = result.getJSONObject("push_links");
							saveJSONtoFile("push_links_save", result.getJSONObject("push_links"));
							
						} else {
							currentSession.handShake.setPushLinks(PushLinks.newPushLinksFromJson(this.readFileToJSON("push_links_save")));
							currentSession.pushLinks = this.readFileToJSON("push_links_save");
						}
						// The sleep value is saved as given or removed when absent; isActive and
						// isActiveHandshake compare it with the current time in seconds.
						if (result.getJSONObject("configuration").has("sleep")) {
							this.saveKeyToPref(appContext, "sleep_save", result.getJSONObject("configuration").optString("sleep"));
						} else {
							this.saveKeyToPref(appContext, "sleep_save", null);
						}
					// The full reply is saved after all the parts above.
					saveJSONtoFile("handshake_save", result);
					
					
					// hadHandshakeSuccess is now true, so this only fails when a sleep time that
					// is still in the future was just saved.
					if (this.isActive()) {
						PritatixLog.v("Handshake received and Pritatix is active");
						if (result.has("launch_campaign")) {
							// A launch campaign starts with scenario id -1 and the launch-at-start
							// flag, so its display counter is not raised through createReport.
							startCampaign(TCampaign.newTCampaignFromJson(result.getJSONObject("launch_campaign")), -1, true);
						}
						// A push link that could not be matched before this handshake is tried
						// again with the new links.
						if ((pendingLink!= null)&&(pendingPri!= null)) {
							checkPushLinks(pendingLink, pendingPri);
						}
						
						webservice.updateUrl(this.getKey(appContext, PROTOCOL_SAVE), this.getKey(appContext, DOMAIN_SAVE));
						// Tags are pruned against the new campaign list before the asap check and
						// before any new tags are added.
						this.checkTTL();
						// Saves the session and sends any stored asap-type reports, including ones
						// from before this handshake.
						backgroundHandler.sendEmptyMessage(SAVE_CURRENT_SESSION_CHECK_ASAP);
						if (this.shouldGetLocation(currentSession, TypeReport.LAUNCH)) {
							this.onTrackLocation();
						}
						if (DeviceInfo.getGcmRegistrationId() != null) {
							onGcmRegistrationTokenReceived(currentSession, DeviceInfo.getGcmRegistrationId());
						}
						
					}
					}
				}else { 
					// On an error reply or no reply, the flag stays false and no configuration is
					// applied.
					PritatixLog.d("Report was malformed, was removed. Error= " + (result == null ? "result is null" : result.optJSONObject("error").optString("message"))); 
					this.hadHandshakeSuccess = false;
				}
			}
		} catch (JSONException e) {
			// Any failure, including one from the recursive call, queues a message that clears
			// currentSession.
			PritatixLog.e("Errorthree",e);
			backgroundHandler.sendEmptyMessage(CANCEL_SESSION_MSG);
		} catch (Exception e) {
			PritatixLog.e("Unknown error",e);
			backgroundHandler.sendEmptyMessage(CANCEL_SESSION_MSG);
		}
		}
	}


	/**
	 * Fills in missing host and scheme before each handshake: demo wins over preprod, then the
	 * default host, with https as the scheme; values saved earlier are kept.
	 */
	private void updateUrlFor(SessionWebservice webservice) {
		if ("".equals(this.getKey(appContext, DOMAIN_SAVE))) {
			if (useDemo) {
				this.saveKeyToPref(appContext, DOMAIN_SAVE, "demo-tracker.analytics.example");
			} else if (usePrepod) {
				this.saveKeyToPref(appContext, DOMAIN_SAVE, "preprod-tracker.analytics.example");
			} else {
				this.saveKeyToPref(appContext, DOMAIN_SAVE, "tracker.analytics.example");
			}
		}
		if ("".equals(this.getKey(appContext, PROTOCOL_SAVE))) {
			this.saveKeyToPref(appContext, PROTOCOL_SAVE, "https");
		}
		webservice.updateUrl(this.getKey(appContext, PROTOCOL_SAVE), this.getKey(appContext, DOMAIN_SAVE));
	}
	

	
	/**
	 * Builds the handshake request: saved revisions when present, the application and device
	 * objects, and the tracker id. Example: a saved push links revision "12" adds
	 * {"push_links":{"revision":12}}.
	 */
	private JSONObject buildParametersConfigurationForHandshake() {
		JSONObject jsonObj = new JSONObject();
		JSONObject push_links = new JSONObject();
		JSONObject triggerable_campaigns = new JSONObject();
		JSONObject tracker = new JSONObject();
		int revisionTrigger = -1;
		int revisionLinks = -1;
		// A non-numeric saved revision throws inside this try, so every later field is skipped and
		// a partial object is returned.
		try {
			if (!("".equals(this.getKey(appContext, "triggerable_campaigns_revision_save")))) {
				revisionTrigger = Integer.valueOf(this.getKey(appContext, "triggerable_campaigns_revision_save"));
			}

			if (!("".equals(this.getKey(appContext, "push_links_revision_save")))) {
				revisionLinks = Integer.valueOf(this.getKey(appContext, "push_links_revision_save"));
			}
			
			if (revisionLinks != -1) {
				push_links.put("revision", revisionLinks);
				jsonObj.put("push_links", push_links);
			}
			if (revisionTrigger != -1) {
				triggerable_campaigns.put("revision", revisionTrigger);
				jsonObj.put("triggerable_campaigns", triggerable_campaigns);
			}
			tracker.put("id", VERSION_TRACKER);


			jsonObj
			.put("application",
					this.buildApplicationConfigurationForHandshake())
					.put("device", this.buildDeviceConfigurationForHandshake())
					.put("tracker", tracker);
		} catch (Exception e) {
			PritatixLog.e("Error when loading parameters", e);
		}
		return jsonObj;
	}

	/**
	 * Sends the saved application id when present; the package name and version are sent, and
	 * saved at once, only before the first successful handshake or when they changed.
	 */
	private JSONObject buildApplicationConfigurationForHandshake() {
		JSONObject jsonObj = new JSONObject();
		try {
			long appId = -1;
			if (!"".equals(this.getKey(appContext, "application_save"))) {
				appId = Integer.valueOf(this.getKey(appContext, "application_save"));
			}
			if (appId != -1) {
				jsonObj.put("id", appId);
			}
			if (DeviceInfo.getPackageName() == null) {
				PritatixLog.e("Error when loading application parameters : Impossible to retrieve package name");
			} else {
				// On the first run the !hasKey test is true, so the saved store identifier is
				// never compared while it is still empty.
				if (!this.hasKey(appContext, HANDSHAKE_SUCCESS_ONCE) ||
						!DeviceInfo.getPackageName().equals(this.getKey(appContext, STORE_IDENTIFIER))) {
					jsonObj.put("store_identifier", DeviceInfo.getPackageName());
					this.saveKeyToPref(appContext, STORE_IDENTIFIER, DeviceInfo.getPackageName());
				}
			}
			if (DeviceInfo.getApplicationVersion() == null) {
				PritatixLog.e("Error when loading application parameters : Impossible to retrieve application version");
			} else {
				if (!this.hasKey(appContext, HANDSHAKE_SUCCESS_ONCE) ||
						!DeviceInfo.getApplicationVersion().equals(this.getKey(appContext, APP_VERSION))) {
					jsonObj.put("version", DeviceInfo.getApplicationVersion());
					this.saveKeyToPref(appContext, APP_VERSION, DeviceInfo.getApplicationVersion());
				}
			}
		} catch (Exception e) {
			PritatixLog.e("Error when loading application parameters", e);
		}

		return jsonObj;
	}

	/**
	 * Sends the saved device id when present, then each device field under the same
	 * changed-or-first-handshake rule; a missing value is logged and left out.
	 */
	private JSONObject buildDeviceConfigurationForHandshake() {
		JSONObject jsonObj = new JSONObject();
		try {
			int deviceId = -1;
			if (!"".equals(this.getKey(appContext, "device_save"))) {
				deviceId = Integer.valueOf(this.getKey(appContext, "device_save"));
			}
			if (deviceId != -1) {
				jsonObj.put("id", deviceId);
			}
			if (DeviceInfo.getLanguageCode() == null) {
				PritatixLog.e("Error when loading application parameters : Impossible to retrieve language code");
			} else {
				if (!this.hasKey(appContext, HANDSHAKE_SUCCESS_ONCE) ||
						!DeviceInfo.getLanguageCode().equals(this.getKey(appContext, LANGUAGE))) {
					jsonObj.put("language_code", DeviceInfo.getLanguageCode());
					this.saveKeyToPref(appContext, LANGUAGE, DeviceInfo.getLanguageCode());
				}
			}
			if (DeviceInfo.getDeviceDetails() == null) {
				PritatixLog.e("Error when loading application parameters : Impossible to retrieve device details");
			} else {
				if (!this.hasKey(appContext, HANDSHAKE_SUCCESS_ONCE) ||
						!DeviceInfo.getDeviceDetails().equals(this.getKey(appContext, MODEL))) {
					jsonObj.put("model", DeviceInfo.getDeviceDetails());
					this.saveKeyToPref(appContext, MODEL, DeviceInfo.getDeviceDetails());
				}
			}
			if (DeviceInfo.getAndroidVersion() == null) {
				PritatixLog.e("Error when loading application parameters : Impossible to retrieve android version");
			} else {
				if (!this.hasKey(appContext, HANDSHAKE_SUCCESS_ONCE) ||
						!DeviceInfo.getAndroidVersion().equals(this.getKey(appContext, OS_VERSION))) {
					jsonObj.put("os_version", DeviceInfo.getAndroidVersion());
					this.saveKeyToPref(appContext, OS_VERSION, DeviceInfo.getAndroidVersion());
				}
			}
			if (DeviceInfo.getCountryCode() == null) {
				PritatixLog.e("Error when loading application parameters : Impossible to retrieve country code");
			} else {
				if (!this.hasKey(appContext, HANDSHAKE_SUCCESS_ONCE) ||
						!DeviceInfo.getCountryCode().equals(this.getKey(appContext, COUNTRY))) {
					jsonObj.put("country_code", DeviceInfo.getCountryCode());
					this.saveKeyToPref(appContext, COUNTRY, DeviceInfo.getCountryCode());
				}
			}
			// The short-circuit skips Integer.valueOf on an empty saved timezone before the first
			// success; a successful handshake implies a request already saved this key.
			if (!this.hasKey(appContext, HANDSHAKE_SUCCESS_ONCE) ||
					DeviceInfo.getTimeZone() != Integer.valueOf(this.getKey(appContext, TIMEZONE)).intValue()) {
				jsonObj.put("timezone", DeviceInfo.getTimeZone());
				this.saveKeyToPref(appContext, TIMEZONE, DeviceInfo.getTimeZone() + "");
			}
			if (DeviceInfo.getDeviceId() == null) {
				PritatixLog.e("Error when loading application parameters : Impossible to retrieve device id");
			} else {
				if (!this.hasKey(appContext, HANDSHAKE_SUCCESS_ONCE) ||
						!DeviceInfo.getDeviceId().equals(this.getKey(appContext, UID))) {
					jsonObj.put("uid", DeviceInfo.getDeviceId());
					this.saveKeyToPref(appContext, UID, DeviceInfo.getDeviceId() + "");
				}
			}
		} catch (Exception e) {
			PritatixLog.e("Error when loading device parameters", e);
		}
		return jsonObj;
	}

	/**
	 * Starts nothing once the display cap is reached or the counter is missing; the delay is given
	 * in seconds, so a delay of 5 becomes 5000 ms and -1 becomes 0.
	 */
	private void startCampaign(TCampaign tCampaign, int idScenario, boolean launchCampaignAtStart) {
		if(isActive()) {
		if (!isAlreadySeenEnough(tCampaign.getId())) {
			int delay = 0;
			if (tCampaign.getDelay() != -1) {
				delay = (tCampaign.getDelay() * 1000);
			}
			if (currentSession != null && tCampaign != null) {
				// A campaign needs a url or a popup before the listener is notified.
				if (tCampaign.getUrl() == null && tCampaign.getPopup() == null) {
					PritatixLog.e("No url nor popup for this launch campaign.");
				} else {
							PritatixLog.d("Launched campaign with success!");
							if (campaignListener != null) {
								campaignListener.onNewCampaign(tCampaign, Long.valueOf(idScenario).intValue(), delay, launchCampaignAtStart);
							}
							// Records that a campaign is out and queues a state step on the
							// background thread.
							state = State.WAITING_CAMPAIGN_RESULT_OR_END_TRACKING_SESSION;
							backgroundHandler.sendEmptyMessage(NEXT_SATE_MSG);					
				}
			} else {
					PritatixLog.e("Can't open campaign " + tCampaign.getId());
					}
			
			}
		}
	}
	

	/**
	 * Hands the link to the listener through a Handler bound to the calling thread, so this must
	 * run on a thread with a Looper.
	 */
	private void startPushLink(final Link link) {
		if(isActive()) {
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					if (link.getUrl() != null ) {
						PritatixLog.d("Launched campaign with success!");
						if (campaignListener != null) {
							campaignListener.onNewPushLink(link);
						}

						// The state is changed from the run on the caller's looper, not from the
						// background thread.
						state = State.WAITING_CAMPAIGN_RESULT_OR_END_TRACKING_SESSION;
						backgroundHandler.sendEmptyMessage(NEXT_SATE_MSG);
					} else {
						PritatixLog.e("No url for this push link.");

					}
				}
			});
		}
	}
	

	/**
	 * Saves the session, then sends it with all previous sessions as the final report.
	 */
	private void endTrackingSession() {
		if(isActive()) {
		this.saveCurrentSession(false);
		PritatixLog.v("Will end tracking session.");
		state = State.WAITING_SESSION;
		try {
			JSONObject result = webservice.doReport(currentSession, this.readFileToJSONArray("previous_sessions"), this.getKey(appContext, "application_save"),this.getKey(appContext,"device_save"),true);
			// With no reply, nothing is cleaned and the session stays set.
			if(result != null){
			// An error reply discards both the current and previous session files, since the data
			// was rejected.
			if (result.has("error")) {
				PritatixLog.d("Report was malformed, was removed. Error= " + result.optJSONObject("error").optString("message"));				
				this.cleanCurrentSession();
				this.cleanPreviousSession();
				backgroundHandler.sendEmptyMessage(CANCEL_SESSION_MSG);
			} else if (result.has("visit")
					&& result.getJSONObject("visit").has("id") && currentSession != null) {
				currentSession.sessionID = result
						.getJSONObject("visit").getString("id");
				PritatixLog.d("Ended tracking session (with visitID="
						+ result.getJSONObject("visit").getString(
								"id") + ") with success!");
				this.cleanCurrentSession();
				this.cleanPreviousSession();
				backgroundHandler.sendEmptyMessage(CANCEL_SESSION_MSG);
			} else {
				if (currentSession != null) {
					this.addToPreviousSession(currentSession.toJSON(true));
				}
				this.cleanCurrentSession();
				String errorDetail = result.optString(ERROR_DETAILS_KEY, "?");
				PritatixLog.e("An error occurred while ending tracking session:\n=> "
						+ errorDetail);
				PritatixLog.v("Can't end this session, aborting it.");
				backgroundHandler.sendEmptyMessage(CANCEL_SESSION_MSG);
			}
			}
			
		} catch (JSONException e) {
			PritatixLog.e("Error",e);
		} catch (Exception e) {
			PritatixLog.e("Unknown error",e);
			backgroundHandler.sendEmptyMessage(CANCEL_SESSION_MSG);
		}
		}
	}

	
	/**
	 * Sends the single pending asap report; it is removed from the session on either a success or
	 * an error reply, and any other reply leaves it among the normal reports.
	 */
	private void sendReportASAP() {
		if(isActive()) {
		PritatixLog.v("Will send a report asap");
		try {
			
			// The state is OK while the request is built and is set to CRASHED after it returns.
			currentSession.state = SessionState.OK;

			JSONObject result = webservice.doReportASAP(currentSession, this.getKey(appContext, "application_save"),this.getKey(appContext,"device_save"));
			if(result != null){
			if (result.has("error")) {
				PritatixLog.d("Report was malformed, was removed. Error= " + result.optJSONObject("error").optString("message"));	
				currentSession.removeReport( currentSession.getReportAsap());
				currentSession.setReportAsap(null);
				
			} else if (result.has("visit")
					&& result.getJSONObject("visit").has("id")) {
				currentSession.sessionID = result
						.getJSONObject("visit").getString("id");
				currentSession.removeReport( currentSession.getReportAsap());
				currentSession.setReportAsap(null);
				PritatixLog.d("report asap sent with success, visit id => " + result
								.getJSONObject("visit").getInt(
										"id"));
				
			} else {
				String errorDetail = result.optString(ERROR_DETAILS_KEY, "?");
				PritatixLog.e("An error occurred while report asap was sent =>" + errorDetail);
				PritatixLog.v("Couldn't send the report asap, storing it as normal report");
			}
			}
			currentSession.state = SessionState.CRASHED;
		} catch (Exception e) {
			PritatixLog.e("Error",e);
		}
		}
	}
	
	/**
	 * List form of sendReportASAP: the same outcomes, applied to every report in the asap list.
	 */
	private void sendListReportASAP() {
		if(isActive()) {
		PritatixLog.v("Will send a list report asap");
		try {
			
			currentSession.state = SessionState.OK;

			JSONObject result = webservice.doReportListASAP(currentSession, this.getKey(appContext, "application_save"),this.getKey(appContext,"device_save"));
			if(result != null){
			if (result.has("error")) {
				PritatixLog.d("Report was malformed, was removed. Error= " + result.optJSONObject("error").optString("message"));	
				currentSession.removeListReport( currentSession.getReportsAsap());
				currentSession.setReportsAsap(null);
				
			} else if (result.has("visit")
					&& result.getJSONObject("visit").has("id")) {
				currentSession.sessionID = result
						.getJSONObject("visit").getString("id");
				currentSession.removeListReport( currentSession.getReportsAsap());
				currentSession.setReportsAsap(null);
				PritatixLog.d("report asap sent with success, visit id => " + result
								.getJSONObject("visit").getInt(
										"id"));
				
			} else {
				String errorDetail = result.optString(ERROR_DETAILS_KEY, "?");
				PritatixLog.e("An error occurred while report asap was sent =>" + errorDetail);
				PritatixLog.v("Couldn't send the report asap, storing it as normal report");
			}
			}
			currentSession.state = SessionState.CRASHED;
		} catch (Exception e) {
			PritatixLog.e("Error",e);
		}
		}
	}
	
	/**
	 * Sends every queued report with the previous sessions; a success or an error reply clears the
	 * session's reports and both stored files, while any other reply keeps them for a later send.
	 */
	private void sendReport(boolean endSession) {
		if(isActive()) {
		PritatixLog.v("Will send a report");
		try {
			
			currentSession.state = SessionState.OK;

			JSONObject result = webservice.doReport(currentSession, this.readFileToJSONArray("previous_sessions"),this.getKey(appContext, "application_save"),this.getKey(appContext,"device_save"), endSession);
			if(result != null){
			if (result.has("error")) {
				PritatixLog.d("Report was malformed, was removed. Error= " + result.optJSONObject("error").optString("message"));	
				currentSession.removeReports();
				this.cleanCurrentSession();
				this.cleanPreviousSession();
				
			} else if (result.has("visit")
					&& result.getJSONObject("visit").has("id")) {
				currentSession.sessionID = result
						.getJSONObject("visit").getString("id");
				PritatixLog.d("report sent with success, visit id => " + result
								.getJSONObject("visit").getInt(
										"id"));
				currentSession.removeReports();
				this.cleanCurrentSession();
				this.cleanPreviousSession();
				
			} else {
				String errorDetail = result.optString(ERROR_DETAILS_KEY, "?");
				PritatixLog.e("An error occurred while report was sent =>" + errorDetail);
				PritatixLog.v("Couldn't send the report, storing it as normal report");
			}
			}
			currentSession.state = SessionState.CRASHED;
		} catch (Exception e) {
			PritatixLog.e("Error",e);
		}
		}
	}

	
	/**
	 * The receiver unregisters itself on the first broadcast that finds a connection.
	 */
	private void monitorConnectionChanged() {
		appContext.registerReceiver(connectionChangedReceiver,
				connectivityFilter);
	}

	/**
	 * Tags take a kind prefix before storage. Example: page "home" becomes "p:home" and event
	 * "buy" becomes "e:buy"; other types keep the bare id.
	 */
	private void checkScenarios(TypeReport typeReport, String id) {
		if (isActive()) {
		switch (typeReport) {
		case EVENT:
			id = "e:" + id;
			break;
		case PAGE:
			id = "p:" + id;
			break;
		default:
			break;
		}
		PritatixLog.v("Add event = " + id);
		
		// Only tags that appear in some scenario pattern are stored, and only then is a new
		// scenario check run.
		if(addTag(id)) {
			checkExistingScenarios();
		}
		}
	}
	
	
	/**
	 * For each campaign still under its display cap, tests each scenario's pattern against stored
	 * tags; the first scenario that matches starts the campaign and the remaining scenarios of
	 * that campaign are skipped.
	 */
	private void checkExistingScenarios() {
		PritatixLog.v("Check existing scenari");
		if(isActive()) {
		if (webservice.hasConnection()) {
			JSONArray previousEvents = readFileToJSONArray(PREVIOUS_TAGS);
			if (previousEvents != null && previousEvents.length() != 0) {
					if (webservice.hasConnection()){
							if(currentSession != null) {
								List<TCampaign> campaigns = currentSession.handShake.getTriggerableCampaigns().getCampaigns();
							if (campaigns != null && campaigns.size() > 0) {
								for (TCampaign tCampaign: campaigns) {

									if (!isAlreadySeenEnough(tCampaign.getId())) {
										if (tCampaign.getScenarios() != null && tCampaign.getScenarios().size() > 0) {
											for (Scenario scenario: tCampaign.getScenarios()) {
												String eventString = scenario.getPattern();
												// Patterns are "&"-joined terms with spaces removed;
												// a "!" term must be absent. Example: "p:home &
												// !e:buy" matches only when p:home is stored within
												// the ttl and e:buy is not.
												String[] events = eventString.replace(" ", "").split("&");
												boolean launchCampaign = true;
										
												for (String event: events) {
													if (event.startsWith("!")) {
														
														if (hasTag(event.substring(1), scenario.getTtl())) { 
															launchCampaign = false;
														}
													} else {
														
														if (!hasTag(event, scenario.getTtl())) {
															launchCampaign = false;
														}
													}
												}
												
												// location
												if (launchCampaign == true) {
													if (tCampaign.getLocations() != null && tCampaign.getLocations().size() > 0) {
														for (CampaignLocation location:tCampaign.getLocations()) {
														// Every listed area must contain the device location
														// strictly inside its bounds; one area outside
														// cancels the launch.
														if (DeviceInfo.getLocation().getLatitude() >= location.getNorthLatitude() ||
															DeviceInfo.getLocation().getLatitude() <=location.getSouthLatitude()||
															DeviceInfo.getLocation().getLongitude()>= location.getEastLongitude() ||
															DeviceInfo.getLocation().getLongitude()<=location.getWestLatitude()) {
																	launchCampaign = false;
																
																} 
														}
													}
												}
												if (launchCampaign == true) {
													// The scenario's delay replaces the campaign's
													// before startCampaign turns it into milliseconds.
													tCampaign.setDelay(scenario.getDelay());
													PritatixLog.v("Launch campaign after scenario is complete");
													this.startCampaign(tCampaign, Long.valueOf(scenario.getId()).intValue(), false);
													// The matched tags are removed so the same stored
													// tags do not start the campaign again.
													this.cleanPreviousTag(scenario,previousEvents );
												// If a scenario pattern has been completed, we must stop the loop
													break;
												} 
											}
										}
									}
								}
							}
						}
					}
	
			}
		}
		}
	}
	
	/**
	 * Merges offline reports into the session, empties the offline file, then writes the session
	 * file; merging before emptying keeps offline reports from being lost.
	 */
	private void saveCurrentSession(boolean checkASAP) {
		PritatixLog.v("Save current session");
		if(currentSession != null) {
			JSONArray offline_data = this.readFileToJSONArray("offline");
			if (offline_data != null && offline_data.length() > 0) {
				for (int i = 0; i < offline_data.length(); i++) {
					try {
						currentSession.addReport(offline_data.getJSONObject(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}		
		}
			}
			// Writing null stores the text "null", which readFileToJSONArray treats as no data.
			this.saveJSONtoFile("offline", null);
		this.saveJSONtoFile(CURRENT_SESSION, currentSession.toJSON(true));
		if (checkASAP) {
			this.checkASAP(currentSession);
		}
		}
	}
	
	
	private void cleanCurrentSession() {
		PritatixLog.v("Clean current session");
		this.saveJSONtoFile(CURRENT_SESSION, null);
	}
	
	private void cleanPreviousSession() {
		PritatixLog.v("Clean previous sessions");
		this.saveJSONtoFile(PREVIOUS_SESSIONS, null);
	}
	
	
	/**
	 * Keeps every stored tag except those equal to a pattern term; negated terms keep their "!"
	 * prefix, so they never match a stored tag and stay.
	 */
	private void cleanPreviousTag(Scenario scenario, JSONArray previousEvents) {
		PritatixLog.v("Clean previous tag");
		if(previousEvents != null) {
		String eventString = scenario.getPattern();
		String[] events = eventString.replace(" ", "").split("&");
		List<JSONObject> newPreviousEvents = new ArrayList<JSONObject>();
		try {
			for (int i=0; i<previousEvents.length(); i++) {
				newPreviousEvents.add(previousEvents.getJSONObject(i));
			}
			for (String event:events) {
				
				for (int i=0; i<previousEvents.length(); i++) {
					if (event.equals(previousEvents.getJSONObject(i).optString("t"))) {
						// Removal works because the list holds the same JSONObject instances that
						// getJSONObject returns.
						newPreviousEvents.remove(previousEvents.getJSONObject(i));
					}
				}
				 
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		saveJSONArraytoFile(PREVIOUS_TAGS, new JSONArray(newPreviousEvents));
		}
	}
	
	/**
	 * A current session file found at handshake time was never cleared by a report, so it is
	 * queued as a previous session.
	 */
	private void checkPreviousSession() {
		PritatixLog.v("Check previous crash session");
		JSONObject jsonObject = readFileToJSON(CURRENT_SESSION);
		if (jsonObject != null) {
			this.addToPreviousSession(jsonObject);
			this.cleanCurrentSession();
		}
	}
	
	private void addToPreviousSession(JSONObject jsonObject) {
		PritatixLog.v("Add current to previous sessions");
		JSONArray jsonArray = this.readFileToJSONArray(PREVIOUS_SESSIONS);
		if (jsonArray == null) {
			jsonArray = new JSONArray();
		}
		jsonArray.put(jsonObject);
		saveJSONArraytoFile(PREVIOUS_SESSIONS, jsonArray);
		
	}
	/**
	 * Stores {"t": tag, "d": millis}; duplicates are allowed and each has its own time.
	 */
	private boolean addTag(String idEvent) {
		PritatixLog.v("Add tag " + idEvent);
		boolean tagBelongToScenario = belongToScenario(idEvent);
		if (tagBelongToScenario == true) {
			JSONArray jsonArray = this.readFileToJSONArray(PREVIOUS_TAGS);
			if (jsonArray == null) {
				jsonArray = new JSONArray();
			} 
			try {
				jsonArray.put(new JSONObject().put("t",idEvent).put("d",TimeProvider.currentTimeMillis()));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			saveJSONArraytoFile(PREVIOUS_TAGS, jsonArray);
		}
		return tagBelongToScenario;
	}
	
	
	/**
	 * Uses a substring test on the raw pattern. Example: "p:home" also matches a pattern
	 * containing "p:homepage".
	 */
	public boolean belongToScenario(String id) {
		PritatixLog.v("Check if " + id + " belong to existing scnenario");
		if (currentSession != null) { 
			if 	(currentSession.handShake != null && 
		 			currentSession.handShake.getTriggerableCampaigns() != null && 
		 			currentSession.handShake.getTriggerableCampaigns().getCampaigns() != null &&
		 			currentSession.handShake.getTriggerableCampaigns().getCampaigns().size() > 0) {
		 	for (TCampaign c:currentSession.handShake.getTriggerableCampaigns().getCampaigns()) {
		 		for (Scenario s : c.getScenarios() ) {
		 				if (s.getPattern().contains(id)) {
		 					return true;
		 				}
		 			}
		 	}
		}
		}
		return false;
	}
	
	/**
	 * Keeps a stored tag only if it is younger than the largest ttl, read as minutes, of any
	 * scenario whose pattern contains it; tags in no scenario are dropped. Example: ttl 30 keeps
	 * tags stored in the last 1 800 000 ms.
	 */
	private void checkTTL() {
		PritatixLog.v("Check ttl");
	JSONArray previousEvents = this.readFileToJSONArray(PREVIOUS_TAGS);
	JSONArray newPreviousEvents = new JSONArray();
	if (previousEvents != null && previousEvents.length() != 0) {
			if(currentSession != null) {
				for (int i=0; i<previousEvents.length(); i++) {
					JSONObject o = previousEvents.optJSONObject(i);
					String event = o.optString("t");
					Long date = o.optLong("d");
					long maxTTL = -1;
					for (TCampaign c:currentSession.handShake.getTriggerableCampaigns().getCampaigns()) {
						for (Scenario s: c.getScenarios()) {
							if (s.getPattern().contains(event)) {
								maxTTL = Math.max(s.getTtl(), maxTTL);
							}
						}
					}
					if (maxTTL != -1 && (TimeProvider.currentTimeMillis() - maxTTL*60000) < date) {
						newPreviousEvents.put(o);
					}
				}

				this.saveJSONArraytoFile(PREVIOUS_TAGS, newPreviousEvents);
			}
	}
	}
	
	/**
	 * The count rises only when a counter row exists for the id.
	 */
	private void addCampaignSeen(int campaignId) {
		CampaignCounter cap = CampaignCounter.findById(CampaignCounter.class, campaignId);
		if (cap != null) {
			cap.setDisplayCount(cap.getDisplayCount()+1);
			cap.save();
		}
	}
	
	/**
	 * A campaign with no counter row counts as seen enough and is never started; -1 means no cap.
	 * Example: max 3 and count 3 returns true.
	 */
	public boolean isAlreadySeenEnough(long campaignId) {
		CampaignCounter cap = CampaignCounter.findById(CampaignCounter.class, campaignId);
		if (cap == null) {
			return true;
		} else if (cap.getMaxDisplay() == -1) {
			return false;
		} else {
			if (cap.getDisplayCount() < cap.getMaxDisplay()) {
				return false;
			} else {
				return true;
			}
		}
	}
	
	
	/**
	 * Here the ttl is read as seconds. Example: ttl 600 matches a tag stored within the last 600
	 * 000 ms.
	 */
	private boolean hasTag(String id, long ttl) {
		PritatixLog.v("Check if tag has been stored " + id );
		JSONArray previousEvents = this.readFileToJSONArray(PREVIOUS_TAGS);
		if (previousEvents != null) {
			for (int i=0; i<previousEvents.length(); i++) {
				try {
				if (id.equals(previousEvents.getJSONObject(i).optString("t")) && ((TimeProvider.currentTimeMillis() - ttl * 1000) < previousEvents.getJSONObject(i).optLong("d"))) {
					return true;
				}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}
	
	/**
	 * Replaces the file's contents; null writes the text "null", which both readers treat as no
	 * data, and a write failure is only logged.
	 */
	private void saveJSONtoFile(String address, JSONObject jsonObject) {
		FileOutputStream outputStream;
	    try {
	    	outputStream = appContext.openFileOutput(address, Context.MODE_PRIVATE);
	    	if (jsonObject != null) {
	    		outputStream.write(jsonObject.toString().getBytes());
	    	} else {
	    		outputStream.write("null".getBytes());
	    	}
	    	outputStream.close();
	    } catch (IOException e) {
	    	e.printStackTrace();
	    	PritatixLog.w("Unable to save "+address+" for backup",e);
			//Not a fatal error, let through
	    }
	    // Prints the saved JSON only at log level 16, splitting adjacent arrays across lines.
	    if(PritatixLog.canLog(this.getClass(), (byte) 16) && jsonObject != null)
	    	PritatixLog.v("Saved "+address+":\n   "+jsonObject.toString().replaceAll("\\],\\[", "],\n    ["));
	}
	

	/**
	 * Array version of saveJSONtoFile with the same overwrite and "null" rules.
	 */
	private void saveJSONArraytoFile(String address, JSONArray jsonObject) {
		FileOutputStream outputStream;
	    try {
	    	outputStream = appContext.openFileOutput(address, Context.MODE_PRIVATE);
	    	if (jsonObject != null) {
	    		outputStream.write(jsonObject.toString().getBytes());
	    	} else {
	    		outputStream.write("null".getBytes());
	    	}
	    	outputStream.close();
	    } catch (IOException e) {
	    	e.printStackTrace();
	    	PritatixLog.w("Unable to save "+address+" for backup",e);
			//Not a fatal error, let through
	    }
	    if(PritatixLog.canLog(this.getClass(), (byte) 16))
	    	PritatixLog.v("Saved "+address+":\n   "+jsonObject.toString().replaceAll("\\],\\[", "],\n    ["));
	}
	
	/**
	 * A null value removes the key, so getKey returns "" again; apply writes in the background on
	 * Gingerbread and later, and commit is used before that.
	 */
	@SuppressLint("NewApi")
	private static void saveKeyToPref(Context aContext, String aKey, String string) {
		SharedPreferences.Editor editor = aContext.getSharedPreferences(SHARED_PREFERENCES_SESSION, Context.MODE_PRIVATE).edit();
		if (string == null) {
			editor.remove(aKey);
		} else {
			editor.putString(aKey, string);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			editor.apply();
		} else {
			editor.commit();
		}
	}
	
	/**
	 * Reads the whole file in 1024-byte chunks; a missing file, content starting with "null", or a
	 * parse error all return null.
	 */
	private JSONObject readFileToJSON(String address) {
		BufferedInputStream fos = null;
		JSONObject jsonObject = null;
		try {
			FileInputStream fis = appContext.openFileInput(address);
			fos = new BufferedInputStream(fis);
			byte[] buffer = new byte[1024];
			StringBuilder builder = new StringBuilder();
			// Each chunk is appended using only the count of bytes returned by read.
			int count;
			while ((count = fos.read(buffer)) != -1) {
				builder.append(new String(buffer, 0, count));
			}
			if (!builder.toString().equals("null") && !builder.toString().startsWith("null")) {
				jsonObject = new JSONObject(builder.toString());
			} else {
				PritatixLog.v("No data for "+address);
			}
			fos.close();
		} catch (FileNotFoundException e) {
			PritatixLog.v("No saving for "+address);
		} catch (Exception e) {
			PritatixLog.e("Couldn't restore "+address+" "+e);
		} finally {
			try {
				if (fos!=null) {
					fos.close();
				}
			} catch (IOException e) {
			}
		}
		return jsonObject;
	}

	/**
	 * Array version of readFileToJSON; callers test for null and start a new array.
	 */
	private JSONArray readFileToJSONArray(String address) {
		BufferedInputStream fos = null;
		JSONArray jsonObject = null;
		try {
			FileInputStream fis = appContext.openFileInput(address);
			fos = new BufferedInputStream(fis);
			byte[] buffer = new byte[1024];
			StringBuilder builder = new StringBuilder();
			int count;
			while ((count = fos.read(buffer)) != -1) {
				builder.append(new String(buffer, 0, count));
			}
			if (!builder.toString().equals("null") && !builder.toString().startsWith("null")) {
				jsonObject = new JSONArray(builder.toString());
			} else {
				PritatixLog.v("No data for "+address);
			}
			fos.close();
		} catch (FileNotFoundException e) {
			PritatixLog.v("No saving for "+address);
		} catch (Exception e) {
			PritatixLog.e("Couldn't restore "+address+" "+e);
		} finally {
			
			try {
				if (fos!=null) {
					fos.close();
				}
			} catch (IOException e) {
			}
		}
		return jsonObject;
	}
	
	
	/**
	 * Return a boolean indicating if Pritatix is active.
	 */
	public boolean isActive() {
		// Active only when the handshake succeeded and the current time in seconds is past any
		// saved sleep value. Example: sleep 1000 and 999 seconds now means inactive; with no sleep
		// value, only the flag counts.
		String s = this.getKey(appContext, "sleep_save");
		boolean active = false;
		if (s != null && !"".equals(s) && !"null".equals(s)) {
			Date date = new Date(Long.parseLong(s));
			PritatixLog.v("Pritatix is"+ ((hadHandshakeSuccess && (Calendar.getInstance().getTime().getTime()/1000 > date.getTime()))?" active":" not active"));
			active = (hadHandshakeSuccess && (Calendar.getInstance().getTime().getTime()/1000 > date.getTime()));
		} else {
			active = hadHandshakeSuccess;
		}
		return active;
	}
	
	/**
	 * Resets the handshake flag and returns whether a handshake may be done, i.e. Pritatix is not sleeping.
	 */
	public boolean isActiveHandshake() {
		// Unlike isActive, the result here ignores the flag, so a handshake is allowed as soon as
		// any sleep time has passed.
		hadHandshakeSuccess = false;
		String s = this.getKey(appContext, "sleep_save");
		boolean active = false;
		if (s != null && !"".equals(s) && !"null".equals(s)) {
			Date date = new Date(Long.parseLong(s));
			PritatixLog.v("Pritatix handshake is"+ ((Calendar.getInstance().getTime().getTime()/1000 > date.getTime())?" active":" not active"));
			active = (Calendar.getInstance().getTime().getTime()/1000 > date.getTime());
		} else {
			active = true;
		}
		return active;
	}
	
	/**
	 * Missing keys read as "", so callers test for "" rather than null.
	 */
	private String getKey(Context aContext,String aKey) {
		SharedPreferences prefs = aContext.getSharedPreferences(SHARED_PREFERENCES_SESSION, Context.MODE_PRIVATE);
		String key = prefs.getString(aKey, "");
		return key;
	} 
	
	private boolean hasKey(Context aContext,String aKey) {
		SharedPreferences prefs = aContext.getSharedPreferences(SHARED_PREFERENCES_SESSION, Context.MODE_PRIVATE);
		boolean key = prefs.contains(aKey);
		return key;
	}
	
	/**
	 * Set a Campaign Listener
	 * @param campaignListener : object to be notified when a campaign should be displayed
	 */
	public void setCampaignListener(CampaignListener campaignListener) {
		this.campaignListener = campaignListener;
	}
	
	/**
	 * When a push notification is opened, it sends a report to the server and launches the matching push link.
	 * @param session : the session
	 * @param pri : the push notification id
	 * @param lid : the link id
	 */
	public void onPushNotificationRead(Session session, String pri, String lid) {
		// pri must be numeric; Integer.valueOf throws to the caller otherwise, before the push
		// link is looked up.
		if(isActive()) {
		PritatixLog.v("New push clicked => "+pri+" # "+lid+" sending a report");
		createReport(session, TypeReport.DISPLAYED_CAMPAIGN, VisitReport.createCampaignJSON(false, Integer.valueOf(pri), -1), false );
		checkPushLinks(lid, pri);
	}
	}	
	
	/**
	 * When a push notification is received, it sends a report to the server to say that 
	 * the push is received
	 * @param session : the session
	 * @param pri : the push notification id
	 * @param lid : the link id
	 */
	public void onPushNotificationReceived(Session session, String pri, String lid) {
		if(isActive()) {
		PritatixLog.v("New push received => "+pri+" # "+lid+" sending a report");
		createReport(session, TypeReport.RECEIVED_PUSH, VisitReport.createReceivedPush(pri, lid), false);
		}
}	
	
	/**
	 * Looks for a push link whose link id as text equals lid; a match starts it with pri as its
	 * push id, while no match or no links keeps both ids pending for the next handshake.
	 */
	private void checkPushLinks(String lid, String pri) {
		if(isActive()) {
		if (currentSession != null && currentSession.handShake.getPushLinks() != null  && currentSession.handShake.getPushLinks().getLinks() != null && currentSession.handShake.getPushLinks().getLinks().size() > 0) {
				List<Link> pushLinks = currentSession.handShake.getPushLinks().getLinks();
			boolean foundLink = false;
			if (pushLinks != null && pushLinks.size() > 0) {
				for (Link link:pushLinks) {
					if (link.getLidId() != -1 && lid.equals(""+link.getLidId())) {
						foundLink = true;
						pendingLink = null;
						pendingPri = null;
						link.setPridId(Integer.valueOf(pri));
						startPushLink(link);
						PritatixLog.v("Start push link"+link);
						break;
					}
				}
			}
			if ((!foundLink)) {
					pendingLink = lid;
					pendingPri = pri;
			} else {
				pendingLink = null;
				pendingPri = null;
			}
		} else {
				pendingLink = lid;
				pendingPri = pri;
		}
		}
	}
	
	/**
	 * Steps the session moves through; processNextState acts on SESSION_READY,
	 * START_TRACKING_SESSION and END_TRACKING_SESSION.
	 */
	private enum State {
		WAITING_SESSION,
		SESSION_READY,
		START_TRACKING_SESSION,
		END_TRACKING_SESSION,
		WAITING_END_TRACKING_SESSION,
		WAITING_CAMPAIGN_RESULT_OR_END_TRACKING_SESSION,
	}

	
	/**
	 * Waits for a connectivity broadcast and stops listening once the webservice reports a
	 * connection; a failed unregister is only logged.
	 */
	private class ConnectionChangedReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (webservice.hasConnection()) {
				try {
					appContext.unregisterReceiver(this);
				} catch (IllegalArgumentException e) {
					PritatixLog.e("Unable to unregister broadcast receiver!",e);
				}
			}
		}
	}

}
