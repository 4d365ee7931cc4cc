/*
 * Shortens a URL through the TinyURL create API. It builds the request URL, opens an HTTP
 * connection, reads the whole response body as the short link and passes it to a listener.
 * getTinyUrl does this on the calling thread. TinyUrlTask repeats the same steps inside an
 * AsyncTask background method.
 */
package com.fenbenor.mysociallib;

import android.os.AsyncTask;
import android.os.NetworkOnMainThreadException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class MSTVSocialUtil {
private static String BASE_TINY_API_URL = "http://tinyurl.com/api-create.php";


public static String getAbsoluteUrl(String url) {
	String encoded = url;
	if (url != null) {
		try {
			encoded = URLEncoder.encode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported, so this fallback to the raw text is not expected to run.
			encoded = url;
		}
	}
	return BASE_TINY_API_URL + "?url=" + encoded;
}

/**
 * Blocks until the response is read. On the main thread the platform throws
 * NetworkOnMainThreadException, which reaches onFailure rather than the caller.
 */
public static void getTinyUrl(String url, OnMSTVTinyUrlListener listener) {
	// A null url with a listener fails at once with a NullPointerException and makes no request.
	if (url == null && listener != null) {
		listener.onFailure(new NullPointerException());
		return;
	}
	
  	try {
		HttpURLConnection urlConnection = (HttpURLConnection)new URL(getAbsoluteUrl(url)).openConnection();
		// Bounds only the connection attempt, to 60000 ms (one minute).
		urlConnection.setConnectTimeout(60000);
		InputStream media = urlConnection.getInputStream();
		String newUrl = getStringFromInputStream(media);
		if (listener != null) {
			listener.onSuccess(newUrl);
		}
	}catch (NetworkOnMainThreadException e){
		if (listener != null) {
			listener.onFailure(e);
		}
	}  catch (MalformedURLException e) {
		if (listener != null) {
			listener.onFailure(e);
		}
	}catch (IOException e){
		if (listener != null) {
			listener.onFailure(e);
		}
	}
}
	

/**
 * Line breaks are dropped, so a multi-line body is joined into one line. A failed read throws.
 */
private static String getStringFromInputStream(InputStream is) throws IOException {
	
	BufferedReader br = null;
	StringBuilder sb = new StringBuilder();
	
	String line;
	try {
	
		br = new BufferedReader(new InputStreamReader(is));
		while ((line = br.readLine()) != null) {
			sb.append(line);
		}
	
	} finally {
		if (br != null) {
			try {
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	return sb.toString();
	
}

/**
 * onFailure receives a NullPointerException for a null url, or the network or I/O exception raised
 * while fetching.
 */
public static interface OnMSTVTinyUrlListener {
	void onSuccess(String newUrl);
	
	void onFailure(Throwable e);
}

/**
 * Runs the same fetch as getTinyUrl inside doInBackground, so the listener is called on the
 * background thread, not the UI thread.
 */
private  static class TinyUrlTask extends AsyncTask<String, Void, Void> {
	private OnMSTVTinyUrlListener listener;

	public TinyUrlTask(OnMSTVTinyUrlListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {

	}
	
	@Override
	protected Void doInBackground(String... params) {
		// Only the first parameter is read; any further ones are ignored.
		String url = params[0];
		
		if (url == null && listener != null) {
			listener.onFailure(new NullPointerException());
			return null;
		}
		
	  	try {
			HttpURLConnection urlConnection = (HttpURLConnection)new URL(getAbsoluteUrl(url)).openConnection();
			urlConnection.setConnectTimeout(60000);
			InputStream media = urlConnection.getInputStream();
			String newUrl = getStringFromInputStream(media);
			if (listener != null) {
				listener.onSuccess(newUrl);
			}
		}catch (NetworkOnMainThreadException e){
			if (listener != null) {
				listener.onFailure(e);
			}
		}  catch (MalformedURLException e) {
			if (listener != null) {
				listener.onFailure(e);
			}
		}catch (IOException e){
			if (listener != null) {
				listener.onFailure(e);
			}
		}
		
		
		return null;
	}

	@Override
	protected void onPostExecute(Void params) {

	}
}




}
