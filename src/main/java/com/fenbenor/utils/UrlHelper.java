/*
 * Parses, filters and builds URL query strings with the Apache HTTP utilities, and encodes single
 * values or Bundles. queryString feeds skipParamFromQueryString, which rebuilds the remaining
 * pairs through urlEncode(List). getShortenUrl makes a blocking GET to is.gd and returns the
 * response body, which is the shortened link.
 */
package com.fenbenor.utils;

import android.os.Bundle;

import com.fenbenor.utils.log.Log;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class UrlHelper {

	/**
	 * Returns an empty list for null, blank or unparseable input; a bare "a=1&b=2" is prefixed
	 * with "?" so it parses as a query.
	 */
	public static List<NameValuePair> queryString(String url) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		if (ObjectHelper.isEmpty(url)) {
			return params;
		}

		try {
			if (!url.contains("?")) {
				url = "?" + url;
			}

			// HTML entities have to be decoded first so that
			// URLEncodedUtils can parse the query string out from url
			url = EncodeHelper.htmlDecode(url);

			params = URLEncodedUtils.parse(new URI(url), "UTF-8");

			for (NameValuePair param : params) {
				Log.v(param.getName() + ": " + param.getValue());
			}
		} catch (Exception e) {
			Log.v("Error", e);
		}

		return params;
	}

	public static String skipParamFromQueryString(String url, String param) {
		List<NameValuePair> params = queryString(url);
		if (ObjectHelper.isEmpty(param) || ObjectHelper.isEmpty(params)) {
			return url;
		}

		List<BasicNameValuePair> newParams = new ArrayList<BasicNameValuePair>();
		for (NameValuePair pair : params) {
			if (!pair.getName().equals(param)) {
				newParams.add((BasicNameValuePair) pair);
			}
		}

		return urlEncode(newParams);
	}

	public static String urlNormalize(String url) {
		String result = "";
		
		result = urlEncode(url);
		if (result == null) {
			result = "";
		} else {
			result = result.replace("%2F", "/").replace("%3A", ":");
			result = result.replace(" ", "%20");
		}
		return result;
	}

	public static String urlEncode(List<BasicNameValuePair> params) {
		return URLEncodedUtils.format(params, "utf-8");
	}

	/**
	 * Null gives "". Spaces come out as "%20" rather than "+".
	 */
	public static String urlEncode(String param) {
		String result = null;
		if (param == null) {
			return "";
		}
		try {
			result = URLEncoder.encode(param, "utf-8").replace(
					"+", "%20");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		if (result == null) {
			result = "";
		}
		return result;
	}

	public static String urlEncode(Bundle params) {
		return urlEncode(paramsToList(params));
	}

	/**
	 * Skips keys whose value is null or converts to blank text; a null Bundle gives a null list.
	 */
	private static List<BasicNameValuePair> paramsToList(Bundle params) {
		if (params == null) {
			return null;
		}

		ArrayList<BasicNameValuePair> formList = new ArrayList<BasicNameValuePair>();
		for (String key : params.keySet()) {
			Object parameter = params.get(key);

			if (parameter != null) {
				String value = parameter.toString();

				if (ObjectHelper.isNotEmpty(value.trim())) {
					formList.add(new BasicNameValuePair(key, value));
				}
			}
		}

		return formList;
	}
	
	/*
	 * Shortens the url through the is.gd service
	 */
	public static String getShortenUrl(String sourceUrl) {
		String shorten = "";
		String requestUrl = "http://is.gd/create.php?format=simple&url="
				+ sourceUrl;

		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(requestUrl);
		HttpResponse response;
		try {
			response = httpClient.execute(httpget);
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream instream = entity.getContent();
				try {
					shorten = FormatHelper.convertStreamToString(instream);
				} finally {
					instream.close();
				}
			}
		} catch (Exception e) {
			return shorten;
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		return shorten;
	}	

}
