/*
 * Holds named string values in insertion order and writes them as a comma-separated run of JSON
 * pairs. Setting a name again keeps its place and replaces the value. clone gives an independent
 * map.
 */
package com.lanteren.android.tracking;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/** Extra tracking values joined after the standard ones in TrackingParameters' JSON. */
public class AdditionalParameters implements Serializable, Cloneable {

	private LinkedHashMap<String, String> mParameters = new LinkedHashMap<String, String>();

	public void addParameter(String pName, String pValue) {
		mParameters.put(pName, pValue);
	}

	public void removeParameter(String pName) {
		mParameters.remove(pName);
	}

	public String get(String pName) {
		return mParameters.get(pName);
	}

	/** The "name":"value" pairs, comma separated, without braces. */
	public String getJsonBody() {
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, String> entry : mParameters.entrySet()) {
			// A comma goes before every pair but the first: adding a=1 then b=2 gives
			// "a":"1","b":"2", and an empty map gives an empty string.
			if (builder.length() > 0) {
				builder.append(",");
			}
			builder.append(JSONObject.quote(entry.getKey())).append(":").append(JSONObject.quote(entry.getValue()));
		}
		return builder.toString();
	}

	@Override
	public AdditionalParameters clone() {
		// The copy has its own map, so adding or removing names later does not change the
		// original.
		AdditionalParameters copy = new AdditionalParameters();
		copy.mParameters.putAll(mParameters);
		return copy;
	}
}
