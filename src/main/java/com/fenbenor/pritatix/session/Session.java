/*
 * Holds the state of one visit: its timing, crash flags, location, server settings and the reports
 * queued for sending. It turns that state into visit JSON in three forms. toJSON covers the main
 * report list, toJSONASAP the single reportAsap, and toJSONListASAP the reportsAsap list.
 * sessionFromJson rebuilds a session from stored JSON, and its reports go through addReport.
 * close() sets endTime, which getDuration needs before it can compute a length.
 */
package com.fenbenor.pritatix.session;

import android.location.Location;

import com.fenbenor.pritatix.handshake.HandShake;
import com.fenbenor.pritatix.utils.TimeProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class abstracts a Session (a set of reports sent during a server visit).
 *
 */
public class Session {

	public static final String START_DATE_KEY = "start_date";
	public static final String DURATION_KEY = "duration";
	public static final String CRASH_KEY = "crash";
	public static final String ID_KEY = "id";
	public static final String REPORTS_KEY = "reports";
	public static final String PREVISOUS_VISITS_KEY = "previous_visits";
	public static final String VISIT_KEY = "visit";


	// The current user location
	public Location currentLocation = null;

	/**
	 * This session launch number.
	 */
	public int launchNumber = 0;

	/**
	 * The session state.
	 */
	public SessionState state = SessionState.CRASHED;

	/**
	 * Whether the session has crashed or not.
	 */
	public boolean has_crashed = true;

	/**
	 * The time that the session was opened.
	 */
	public long startTime = 0;

	/**
	 * Date of last report.
	 */
	public long lastReport = 0;

	/**
	 * The time that the session was disconnected / closed.
	 */
	public long endTime = 0;

	/**
	 * The session (visit) ID.
	 */
	public String sessionID = null;

	/**
	 * The application identifier.
	 */
	public String applicationId = null;

	/**
	 * Identifier of the campaign button pressed.
	 */
	public String campaignButtonPressedId = null;

	/**
	 * The last user latitude.
	 */
	public double latitude = 0;

	/**
	 * The last user longitude.
	 */
	public double longitude = 0;

	/**
	 * The tracked pages.
	 */
    public  JSONArray trackedPages = null;
	
	public JSONArray asap = null;

    public int interval = -1;
    public int min_items = -1;
    
    // Areas
    public JSONArray geolocation = null;

    public JSONObject pushLinks = null;
    
    public HandShake handShake;

	/**
	 * List of persisted reports.
	 */
    private List<JSONObject> reports;
    
    private JSONObject reportAsap;
    private List<JSONObject> reportsAsap;

    /**
     * Stays -1 unless sessionFromJson restores a stored duration, and getDuration checks for that
     * value.
     */
    private long duration = -1;

	public Session(int launchNumber) {
		this(launchNumber, 0, 0);
	}

	/**
	 * Both timestamps come from the same clock at creation. The state begins as CRASHED and
	 * has_crashed begins as true, so a session whose flags are never changed serializes with
	 * crash=true.
	 */
	public Session(int launchNumber, double latitude, double longitude) {
		super();
		this.launchNumber = launchNumber;
		this.startTime = TimeProvider.currentTimeMillis();
		this.lastReport = TimeProvider.currentTimeMillis();
		this.latitude = latitude;
		this.longitude = longitude;
		this.trackedPages = new JSONArray();
		
		this.state = SessionState.CRASHED;
	}
	
	public JSONObject toJSON(boolean gracefullyClosed) {
        JSONObject visit = new JSONObject();
        try {
			if (gracefullyClosed) {
	        	// Both conditions must hold: has_crashed true with state OK gives false, and
	        	// has_crashed true with state CRASHED_WITH_LOW_MEMORY gives true.
	        	visit.put(CRASH_KEY, has_crashed && (state == SessionState.CRASHED || state == SessionState.CRASHED_WITH_LOW_MEMORY));
	        	// getDuration returns null for an unclosed session with no restored duration, and
	        	// Android's JSONObject.put with a null value removes the key, so duration is then
	        	// left out.
	        	visit.put(DURATION_KEY, getDuration());
	        }
	        // A non-empty sessionID is sent as a numeric id; otherwise startTime goes out in whole
	        // seconds, for example 5500 ms becomes 5.
	        if (sessionID != null && !"".equals(sessionID)) {
        		visit.put(ID_KEY, Integer.valueOf(sessionID));
	        }
	        else {
	        	visit.put(START_DATE_KEY, startTime / 1000);
	        }
	        // Add reports
	        JSONArray reports = new JSONArray();
	        // The reports key is added only for a non-empty list, and SessionWebservice checks for
	        // this key to decide whether a background send is needed.
	        if(this.reports != null && this.reports.size()>0){
		        for (JSONObject report : this.reports) {
		        	reports.put(report);
				}
	        	visit.put(REPORTS_KEY, reports);
	        }
        } catch (JSONException e) {
			e.printStackTrace();
		}
        return visit;
	}
	
	public JSONObject toJSONASAP() {
        JSONObject visit = new JSONObject();
        try {
	        if (sessionID != null && !"".equals(sessionID)) {
	        	visit.put(ID_KEY, Integer.valueOf(sessionID));
	        }
	        else {
	        	visit.put(START_DATE_KEY, startTime / 1000);
	        }
	        // Add reports
	        JSONArray reports = new JSONArray();
	        // The key is attached only when reportAsap is set, so an unset report leaves the visit
	        // without reports.
	        reports.put(this.reportAsap);
	        if(reportAsap != null)
	        	visit.put(REPORTS_KEY, reports);
        } catch (JSONException e) {
			e.printStackTrace();
		}
        return visit;
	}
	
	/**
	 * Built like toJSON but from the reportsAsap list, and it never writes the crash or duration
	 * fields.
	 */
	public JSONObject toJSONListASAP() {
        JSONObject visit = new JSONObject();
        try {
	        if (sessionID != null && !"".equals(sessionID)) {
	        	visit.put(ID_KEY, Integer.valueOf(sessionID));
	        }
	        else {
	        	visit.put(START_DATE_KEY, startTime / 1000);
	        }
	        // Add reports
	        JSONArray reports = new JSONArray();
	        if(this.reportsAsap != null && this.reportsAsap.size()>0){
		        for (JSONObject report : this.reportsAsap) {
		        	reports.put(report);
				}
	        	visit.put(REPORTS_KEY, reports);
	        }
        } catch (JSONException e) {
			e.printStackTrace();
		}
        return visit;
	}

    public void close()
    {
        // isClosed and getDuration both depend on endTime becoming positive here.
        endTime = TimeProvider.currentTimeMillis();
    }

	/**
	 * Returns null for null or empty input. The session ID is read from the visit key,
	 * launchNumber is 0, and each field that is absent keeps its constructor default.
	 */
	public static Session sessionFromJson(JSONObject json) {
		Session session = null;
		if (json != null && json.length()>0) {
			session = new Session(0);
			if (json.has(VISIT_KEY)) {
				session.sessionID = json.optString(VISIT_KEY);
			}
			if (json.has(CRASH_KEY)) {
				session.has_crashed = json.optBoolean(CRASH_KEY);
			}
			if (json.has(DURATION_KEY)) {
				session.duration = json.optLong(DURATION_KEY);
			}
			if (json.has(START_DATE_KEY)) {
				session.startTime = json.optLong(START_DATE_KEY);
			}
			if (json.has(REPORTS_KEY)) {
				JSONArray reportsJson = json.optJSONArray(REPORTS_KEY);
				for(int i=0; i<reportsJson.length(); i++){
					// optJSONObject yields null for elements that are not objects, and those nulls
					// are still appended through addReport.
					session.addReport(reportsJson.optJSONObject(i));
				}
			}
		}
		return session;
	}
	
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("Session [launchNumber=" +launchNumber);
		stringBuilder.append(", crash=" + state);
		if (sessionID != null) {
			stringBuilder.append(", visitId=" + sessionID);
		}
		
		stringBuilder.append(", reports=" + reports);

		stringBuilder.append("]");
		return stringBuilder.toString();
	}

	public boolean isClosed() {
		return endTime > 0 ;
	}

	public Long getDuration() {
		// A restored duration always takes precedence over one computed from the timestamps.
		if (duration != -1) {
			return duration;
		}
		Long _duration = null;
		if (isClosed()) {
			// Integer division truncates, so 2500 ms gives 2 seconds, while 400 ms gives 0 and is
			// raised to 1 below.
			_duration = (endTime - startTime)/1000; // (in seconds)
			if (_duration == 0) {
				_duration = 1L;
			}
		}
		return _duration;
	}

	public List<JSONObject> getReportsAsap() {
		return reportsAsap;
	}
	
	public void setReportsAsap(List<JSONObject> reportsAsap){
		this.reportsAsap = reportsAsap;
	}
	
	public List<JSONObject> getReports(){
		return reports;
	}

	public int getNbReports() {
		// The list is created only on the first addReport, so a null list counts as zero reports.
		return reports==null? 0 : reports.size();
	}
	
	public JSONObject getReportAsap() {
		return reportAsap;
	}
	
	public void setReportAsap(JSONObject reportAsap){
		this.reportAsap = reportAsap;
	}

	public void addReport(JSONObject report){
		if(this.reports == null){
			this.reports = new ArrayList<JSONObject>();
		}
		this.reports.add(report);
	}
	
	public void removeReport(JSONObject report){
		if(this.reports != null && report != null){
			// List.remove drops only the first element equal to the given report.
			this.reports.remove(report);
		}
	}
	
	public void removeListReport(List<JSONObject> reportsRemove){
		if(this.reports != null && reportsRemove != null){
			for(JSONObject report : reportsRemove){
				this.reports.remove(report);
			}
		}
	}
	/**
	 * An empty list is set rather than null, so getNbReports returns 0 and addReport appends to it
	 * directly.
	 */
	public void removeReports() {
		this.reports = new ArrayList<JSONObject>();
	}
}
