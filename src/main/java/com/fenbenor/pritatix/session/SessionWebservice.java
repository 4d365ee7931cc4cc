package com.fenbenor.pritatix.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.fenbenor.pritatix.utils.PritatixLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstraction of Pritatix HTTP(S) webservices for sending "Visits" to the
 * server.
 * Report data and return server besides URL HTTP(S) request and JSON parsing.
 *
 */
public class SessionWebservice {

	private static final String CACHE_CONTROL_KEY = "Cache-Control";
	private static final String CACHE_CONTROL_VALUE = "max-age=0,no-cache";
	private static final String PRAGMA_KEY = "Pragma";
	private static final String PRAGMA_VALUE = "no-cache";
	private static final String CONTENT_TYPE_ACCEPT_ENCODING = "Accept-Encoding";
	private static final String CONTENT_TYPE_ACCEPT_ENCODING_VALUE = "gzip";
	
	private static final String CONTENT_TYPE_ACCEPT = "Accept";
	private static final String CONTENT_TYPE_ACCEPT_VALUE = "application/json";

	private static final String CONTENT_TYPE_KEY = "Content-Type";
	private static final String CONTENT_TYPE_VALUE_JSON = "application/json";
	private static final String CONTENT_TYPE_VALUE = "application/x-www-form-urlencoded; charset=utf-8";

	private static final String CONNECTION_TYPE_KEY = "Connection";
	private static final String CONNECTION_TYPE_VALUE = "Keep-Alive";
	private static final String CONNECTION_13_TYPE_VALUE = "Close";

	private static final String POST_METHOD = "POST";


	public static final String DEFAULT_DEMO_SERVER_PREFIX = "demo-";
	public static final String DEFAULT_PREPROD_SERVER_PREFIX = "preprod-";
	private static final String DEFAULT_PROD_SERVER_PREFIX = "";
	public static final String DEFAULT_BASE_URL = "tracker.telemetry.example";
	public static final String DEFAULT_HTTP_PROTOCOL = "https";
	private static final String HTTP_SEPARATOR = "://";
	private static final String API_VERSION = "/api/v2";
	
	private static final String PATH_HANDSHAKE = "/handshake";
	private static final String PATH_REPORT = "/report/application/{0}/device/{1}";
	
	private static final String STUB_HANDSHAKE_V2 = "https://preprod-tracker.telemetry-stub.example" + API_VERSION+ "/stub" + PATH_HANDSHAKE;
	private static final String STUB_REPORT_V2 = "https://preprod-tracker.telemetry-stub.example" + API_VERSION + "/stub/report";

	// URL for webservice
	private static String serverBaseUrl = null;
	// URL for webservice retry
	private static String defaultServerBaseUrlRetry = null;
	// Response server timeout
	private static final int READ_TIMEOUT = 60000; 							// in ms

	/**
	 * Never set to true in this class, so the stub URLs are only used if something assigns this
	 * field.
	 */
	private static boolean isStub = false;

	// Application context
	private final Context context;
	// For check network state
	private ConnectivityManager connectivityManager = null;
	// SharedPreference
	private SharedPreferences sharedPreferences = null;

	private boolean gingerbreadOrAbove = false;
	private String baseUrl = null;

	private boolean usePrepod = false;
	private boolean useDemo = false;
	private boolean alreadyDefault = false;

	private String domain;

	/**
	 * Constructor.
	 * 
	 * @param context The provided activity context.
	 * @param usePrepod To use prepod (if true) or not.
	 * @param useDemo To use demo (if true) or not.
	 * @param httpProtocol The used protocol (http, https...). If null use default httpS.
	 * @param domain The domain to use instead of default one. If set, no server prefix is added to it.
	 */
	public SessionWebservice(Context context, boolean usePrepod, boolean useDemo, String httpProtocol, String domain) {
		super();
		this.context = context;
		this.usePrepod = usePrepod;
		this.useDemo = useDemo;
		
		this.setWebUrl(this.usePrepod, this.useDemo, httpProtocol, domain);
	}
	
	/**
	 * Rebuilds the URLs while keeping the prepod and demo flags chosen at construction.
	 */
	public void updateUrl(String httpProtocol, String domain) {
		this.setWebUrl(this.usePrepod, this.useDemo, httpProtocol, domain);
	}
	
	/**
	 * Set the webservice URL to be used, according to prepod/demo and version
	 * @param usePrepod To use prepod (if true) or not.
	 * @param useDemo To use demo (if true) or not.
	 * @param httpProtocol The used protocol (http, https...). If null use default httpS.
	 * @param domain The domain to use instead of default one. If set, no server prefix is added to it.
	 */
	public void setWebUrl(boolean usePrepod, boolean useDemo, String httpProtocol, String domain) {
		this.domain = domain;
		if (httpProtocol != null && !"".equals(httpProtocol)) {
			serverBaseUrl = httpProtocol + HTTP_SEPARATOR;
		} else {
			serverBaseUrl = DEFAULT_HTTP_PROTOCOL + HTTP_SEPARATOR;
		}
		
		//Prepare the retry
		defaultServerBaseUrlRetry = DEFAULT_HTTP_PROTOCOL + HTTP_SEPARATOR;
		
		// Use demo server
		if (useDemo) {
			if(domain==null || "".equals(domain)){
				serverBaseUrl += DEFAULT_DEMO_SERVER_PREFIX;
			}
			defaultServerBaseUrlRetry += DEFAULT_DEMO_SERVER_PREFIX;

		}
		// Use prepod server
		else if (usePrepod) {
			if(domain==null || "".equals(domain)){
				serverBaseUrl += DEFAULT_PREPROD_SERVER_PREFIX;
			}
			defaultServerBaseUrlRetry += DEFAULT_PREPROD_SERVER_PREFIX;
		} 
		// Use production server
		else {
			//No prefix for production
			
			defaultServerBaseUrlRetry += DEFAULT_PROD_SERVER_PREFIX;
		}
		
		// Without the network-state permission connectivityManager stays null, and hasConnection
		// then always reports a connection.
		if(context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED)
	    {
			connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    }
		
		if (domain != null && !"".equals(domain)) {
			serverBaseUrl += domain;
			serverBaseUrl += API_VERSION;
			
		} else {
		
			// Default tracker
			serverBaseUrl += DEFAULT_BASE_URL;
			serverBaseUrl += API_VERSION;
		}
			
		defaultServerBaseUrlRetry += DEFAULT_BASE_URL;
		defaultServerBaseUrlRetry += API_VERSION;
		
		// The retry will be the same, and we know it
		alreadyDefault = httpProtocol == null && domain == null;
	}

	/**
	 * Do the hand shake.
	 * @param session The current session
	 * @param params Application basic info
	 * @return The server response, or null
	 * @throws JSONException An exception if anything goes wrong with session
	 */
	public JSONObject doHandshake(Session session, JSONObject params) throws JSONException {
		JSONObject retJson = null;
		
		if (!hasConnection()) {
			return retJson;
		}
		
		String url = serverBaseUrl + PATH_HANDSHAKE;
		PritatixLog.v("===================params handshake " + params.toString());

		InputStream inputStream = null;
		try {
			// An IOException here is printed, and the code falls through to the retry because
			// inputStream stays null.
			inputStream = retrieveJSONDataAtUrl(isStub? STUB_HANDSHAKE_V2 : url, params);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		if(inputStream != null){
			try {
				String postResults = inputStreamToString(inputStream);
				// Error-status bodies are parsed too, so a JSON error response is returned as if
				// it were a result.
				retJson = new JSONObject(postResults);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else  if (!alreadyDefault) {
			try {
				inputStream = retrieveJSONDataAtUrl(defaultServerBaseUrlRetry + PATH_HANDSHAKE, params);
				if(inputStream == null)
					return retJson;
			} catch (IOException e1) {
				e1.printStackTrace();
				return retJson;
			}
			
			try {
				String postResults = inputStreamToString(inputStream);
				retJson = new JSONObject(postResults);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return retJson;
	}
	
	private String getKey(Context context,String key){
		SharedPreferences sharedPreferences = context.getSharedPreferences("android_ps_s", Context.MODE_PRIVATE);
		return sharedPreferences.getString(key, "");
	}
	
	/**
	 * Send report to API
	 * @param session The current session
	 * @return The server response, or null
	 * @throws JSONException An exception if anything goes wrong with parameters
	 */
	public JSONObject doReport(Session session, JSONArray previousVisits, String appKey, String pritatixId, boolean inForeground) throws JSONException {
		JSONObject retJson = null;
		
		if (!hasConnection()) {
			return retJson;
		}
		
		// appKey and pritatixId are inserted into the path as they are, without URL encoding.
		String url = serverBaseUrl + PATH_REPORT.replace("{0}", appKey).replace("{1}", pritatixId);
		
		JSONObject params = new JSONObject();
        JSONObject json = session.toJSON(inForeground);
        
        params.put(Session.VISIT_KEY, json);
        if (previousVisits != null && previousVisits.length() > 0) {
        	params.put(Session.PREVISOUS_VISITS_KEY, previousVisits);
		}
		// The visit JSON never contains previous_visits, since that key is put on params. Previous
		// visits alone also trigger a background send.
		if(inForeground || json.has(Session.REPORTS_KEY) || params.has(Session.PREVISOUS_VISITS_KEY)){
			
			PritatixLog.v("===================params report basic" + params.toString());

			InputStream inputStream = null;
			try {
                inputStream = retrieveJSONDataAtUrl(isStub ? STUB_REPORT_V2 : url, params);
            } catch (IOException e1) {
                e1.printStackTrace();
            }

			if(inputStream != null){
				try {
					String postResults = inputStreamToString(inputStream);
					retJson = new JSONObject(postResults);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			else if(!alreadyDefault) {				
				try {
					
					inputStream = retrieveJSONDataAtUrl(defaultServerBaseUrlRetry + PATH_REPORT.replace("{0}", appKey).replace("{1}", pritatixId),
							params);
					if(inputStream == null)
						return retJson;
				} catch (IOException e1) {
					e1.printStackTrace();
					return retJson;
				}
				
				try {
					String postResults = inputStreamToString(inputStream);
					retJson = new JSONObject(postResults);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}	
	
		}
		return retJson;
	}
	
	/**
	 * Send report to API
	 * @param session The current session
	 * @return The server response, or null
	 * @throws JSONException An exception if anything goes wrong with parameters
	 */
	public JSONObject doReportASAP(Session session, String appKey, String pritatixId) throws JSONException {
		JSONObject retJson = null;
		
		if (!hasConnection()) {
			return retJson;
		}
		
		String url = serverBaseUrl + PATH_REPORT.replace("{0}", appKey).replace("{1}", pritatixId);
		
		JSONObject params = new JSONObject();
        JSONObject json = session.toJSONASAP();
        
        params.put(Session.VISIT_KEY, json);
		
		if(json.has(Session.REPORTS_KEY) || json.has(Session.PREVISOUS_VISITS_KEY)){
			
			PritatixLog.v("===================params report asap " + params.toString());

			InputStream inputStream = null;
			try {
                inputStream = retrieveJSONDataAtUrl(isStub ? STUB_REPORT_V2 : url, params);
            } catch (IOException e1) {
                e1.printStackTrace();
            }

			if(inputStream != null){
				try {
					String postResults = inputStreamToString(inputStream);
					retJson = new JSONObject(postResults);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			else if(!alreadyDefault) {				
				try {
					
					inputStream = retrieveJSONDataAtUrl(defaultServerBaseUrlRetry + PATH_REPORT.replace("{0}", appKey).replace("{1}", pritatixId),
							params);
					if(inputStream == null)
						return retJson;
				} catch (IOException e1) {
					e1.printStackTrace();
					return retJson;
				}
				
				try {
					String postResults = inputStreamToString(inputStream);
					retJson = new JSONObject(postResults);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}	
	
		}
		return retJson;
	}
	
	
	/**
	 * Send report to API
	 * @param session The current session
	 * @return The server response, or null
	 * @throws JSONException An exception if anything goes wrong with parameters
	 */
	public JSONObject doReportListASAP(Session session, String appKey, String pritatixId) throws JSONException {
		JSONObject retJson = null;
		
		if (!hasConnection()) {
			return retJson;
		}
		
		String url = serverBaseUrl + PATH_REPORT.replace("{0}", appKey).replace("{1}", pritatixId);
		
		JSONObject params = new JSONObject();
        JSONObject json = session.toJSONListASAP();
        
        params.put(Session.VISIT_KEY, json);
		
		if(json.has(Session.REPORTS_KEY) || json.has(Session.PREVISOUS_VISITS_KEY)){
			
			PritatixLog.v("===================params report list asap " + params.toString());

			InputStream inputStream = null;
			try {
                inputStream = retrieveJSONDataAtUrl(isStub ? STUB_REPORT_V2 : url, params);
            } catch (IOException e1) {
                e1.printStackTrace();
            }

			if(inputStream != null){
				try {
					String postResults = inputStreamToString(inputStream);
					retJson = new JSONObject(postResults);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			else if(!alreadyDefault) {				
				try {
					
					inputStream = retrieveJSONDataAtUrl(defaultServerBaseUrlRetry + PATH_REPORT.replace("{0}", appKey).replace("{1}", pritatixId),
							params);
					if(inputStream == null)
						return retJson;
				} catch (IOException e1) {
					e1.printStackTrace();
					return retJson;
				}
				
				try {
					String postResults = inputStreamToString(inputStream);
					retJson = new JSONObject(postResults);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}	
	
		}
		return retJson;
	}

	/**
	 * Sends postData parameters to the url, and await and return a JSON response
	 * 
	 * @param stringUrl
	 *            a string representation of the url
	 * @param paramsJsonObject
	 *            the JSON parameters to post
	 * @return an InputStream with the response
	 * @throws MalformedURLException if the URL is malformed
	 * @throws IOException 
	 */
	private InputStream retrieveJSONDataAtUrl(String stringUrl, JSONObject paramsJsonObject) 
			throws MalformedURLException, IOException {
		
		InputStream response = null;
		URL url = new URL(stringUrl);

		PritatixLog.v("Pritatix url " + stringUrl);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod(POST_METHOD);
		connection.setDefaultUseCaches(false);
		connection.setUseCaches(false);
        connection.setReadTimeout(READ_TIMEOUT);
        
        connection.setRequestProperty(CACHE_CONTROL_KEY, CACHE_CONTROL_VALUE);
        connection.setRequestProperty(PRAGMA_KEY, PRAGMA_VALUE);
        connection.setRequestProperty(CONTENT_TYPE_ACCEPT_ENCODING, CONTENT_TYPE_ACCEPT_ENCODING_VALUE);
        connection.setRequestProperty(CONTENT_TYPE_ACCEPT, CONTENT_TYPE_ACCEPT_VALUE);
        connection.setRequestProperty(CONTENT_TYPE_KEY, CONTENT_TYPE_VALUE_JSON);
        // Below API 13 Keep-Alive is forced. From API 13 on, plain HTTP asks for Close, and HTTPS
        // keeps the default.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB_MR2) { //API level 13
        	connection.setRequestProperty(CONNECTION_TYPE_KEY, CONNECTION_TYPE_VALUE);
		} else if (!(connection instanceof HttpsURLConnection)) {
        	connection.setRequestProperty(CONNECTION_TYPE_KEY, CONNECTION_13_TYPE_VALUE);
        }
		
        try {
	        if (paramsJsonObject != null) {
				// Written with the platform default charset, while the header does not name one.
				OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
				writer.write(paramsJsonObject.toString());
				writer.flush();
				writer.close();
			}
			//check for 2xx status code (success)
			if (connection.getResponseCode() / 100 == 2) {
				response = connection.getInputStream();
			} else {
				response = connection.getErrorStream();
			}
			if (response != null && "gzip".equalsIgnoreCase(connection.getContentEncoding())) {
				response = new GZIPInputStream(response);
			}
        }  catch (ConnectException | UnknownHostException e) {
        	PritatixLog.v("Can't join server, trying default url");
        	response = null;
        }
        
		return response;
	}
	
	/**
	 * Parse the given InputStream into a String.
	 * @param inputStream The InputStream to parse.
	 * @return The parsed String.
	 * @throws IOException if the stream can't be read.
	 */
	private String inputStreamToString(InputStream inputStream) throws IOException {
		StringBuilder inputStringBuilder = new StringBuilder();
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
		String line = bufferedReader.readLine();
		while(line != null){
			inputStringBuilder.append(line);inputStringBuilder.append('\n');
			line = bufferedReader.readLine();
		}
		return inputStringBuilder.toString();
	}

	/**
	 * Reports a connection when it cannot check for one, so offline calls still go on to fail at
	 * connect time.
	 */
	public boolean hasConnection() {
		if (connectivityManager == null) {
			return true;
		} else {
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			return networkInfo != null && networkInfo.isConnected();
		}
	}
	
}
