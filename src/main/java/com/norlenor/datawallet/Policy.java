/*
 * Parses a versioned policy JSON into one PolicyTranslation per language key and keeps the raw
 * JSON text for toString.
 */
package com.norlenor.datawallet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Policy
{
	/**
	 * Built through the private constructor, so it keeps only the raw text; its version is the
	 * field default and it has no translations.
	 */
	public final static Policy VERSION_ZERO = new Policy("{\"version\":\"0.0\"}");

	private String version = "0.0";
	private Map<String, PolicyTranslation> translationsMap = new HashMap<String, PolicyTranslation>();
	private List<PolicyTranslation> translations = null;
	private String policy = null;

	private Policy(String policyAsString)
	{
		policy = policyAsString;
	}

	/**
	 * Returns null for a null object; language entries that are not JSON objects are skipped.
	 */
	public static Policy fromJson(JSONObject policyObject)
	{
		Policy policy = null;
		if(policyObject != null)
		{
			policy = new Policy(policyObject.toString());
			policy.version = policyObject.optString("version", "0.0");
			JSONObject languagesObject = policyObject.optJSONObject("languages");
			if(languagesObject != null)
			{
				Iterator<String> languageKeys = languagesObject.keys();
				while(languageKeys.hasNext())
				{
					String languageCode = languageKeys.next();
					JSONObject translationObject = languagesObject.optJSONObject(languageCode);
					if(translationObject == null)
					{
						continue;
					}
					policy.translationsMap.put(languageCode, PolicyTranslation.fromJson(policy, languageCode,
							translationObject));
				}
			}
		}
		return policy;
	}
	
	public PolicyTranslation getTranslation(String languageCode)
	{
		return translationsMap.get(languageCode);
	}

	/**
	 * Built and sorted by language code on the first call; later calls return that same list.
	 */
	public List<PolicyTranslation> getTranslations()
	{
		if(translations == null)
		{
			translations = new ArrayList<PolicyTranslation>(translationsMap.values());
			Collections.sort(translations);
		}
		return translations;
	}

	public String getVersion() { return version; }

	/**
	 * True when the version ends in .0: 2.0 and 0.0 are major, 2.1 is not.
	 */
	public boolean isMajor()
	{
		return version.endsWith(".0");
	}

	@Override
	public String toString() { return "" + policy; }
}
