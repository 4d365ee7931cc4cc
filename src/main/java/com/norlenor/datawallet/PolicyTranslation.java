/*
 * Holds one language of a policy: legal texts, data categories, recipients and purposes. Each is
 * kept in a map keyed by technical name for lookup and exposed as a list sorted by its own
 * compareTo. fromJson fills the maps. The sorted lists are built lazily from those maps on first
 * request and then cached, so both views hold the same entries once fromJson has returned.
 */
package com.norlenor.datawallet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PolicyTranslation implements Comparable<PolicyTranslation>
{
	private final Policy policy;
	private final String languageCode;
	private String title = "";
	/**
	 * These maps are filled only during fromJson; lookups return null for unknown names.
	 */
	private final Map<String, LegalText> legalTextsMap = new HashMap<String, LegalText>();
	private final Map<String, DataCategory> dataCategoriesMap = new HashMap<String, DataCategory>();
	private final Map<String, Recipient> recipientsMap = new HashMap<String, Recipient>();
	private final Map<String, Purpose> purposesMap = new HashMap<String, Purpose>();
	/**
	 * Caches for the sorted lists; null means a list has not been built yet.
	 */
	private List<LegalText> legalTexts = null;
	private List<DataCategory> dataCategories = null;
	private List<Recipient> recipients = null;
	private List<Purpose> purposes = null;

	private PolicyTranslation(Policy policy, String languageCode)
	{
		this.policy = policy;
		this.languageCode = languageCode;
		// The language code serves as the title until fromJson replaces it.
		title = languageCode;
	}

	static PolicyTranslation fromJson(Policy parent, String centralLanguageCode, JSONObject translationObject)
	{
		PolicyTranslation policyTranslation = new PolicyTranslation(parent, centralLanguageCode);
		if(translationObject != null)
		{
			// When translation JSON is present, a missing title becomes empty rather than keeping
			// the language code set in the constructor.
			policyTranslation.title = translationObject.optString("title", "");

			JSONObject legalTextsObject = translationObject.optJSONObject("legal_texts");
			if(legalTextsObject != null)
			{
				Iterator<String> legalTextKeys = legalTextsObject.keys();
				while(legalTextKeys.hasNext())
				{
					String legalTextKey = legalTextKeys.next();
					// optJSONObject yields null for values that are not objects, so such entries
					// are skipped rather than failing the parse.
					JSONObject legalTextObject = legalTextsObject.optJSONObject(legalTextKey);
					if(legalTextObject == null)
					{
						continue;
					}
					policyTranslation.legalTextsMap.put(legalTextKey,
							LegalText.fromJson(policyTranslation, legalTextKey, legalTextObject));
				}
			}

			// Categories are loaded before recipients and purposes, so any getDataCategory call
			// made while those are built can already find the registered category instances.
			JSONObject dataCategoriesObject = translationObject.optJSONObject("categories");
			if(dataCategoriesObject != null)
			{
				Iterator<String> dataCategoriesKeys = dataCategoriesObject.keys();
				while(dataCategoriesKeys.hasNext())
				{
					String dataCategoryKey = dataCategoriesKeys.next();
					JSONObject dataCategoryObject = dataCategoriesObject.optJSONObject(dataCategoryKey);
					if(dataCategoryObject == null)
					{
						continue;
					}
					policyTranslation.dataCategoriesMap.put(dataCategoryKey,
							DataCategory.fromJson(policyTranslation, dataCategoryKey, dataCategoryObject));
				}
			}

			JSONObject recipientsObject = translationObject.optJSONObject("recipients");
			if(recipientsObject != null)
			{
				Iterator<String> recipientKeys = recipientsObject.keys();
				while(recipientKeys.hasNext())
				{
					String recipientKey = recipientKeys.next();
					JSONObject recipientObject = recipientsObject.optJSONObject(recipientKey);
					if(recipientObject == null)
					{
						continue;
					}
					// Recipients and purposes receive this translation while it is still being
					// filled, and the purposes section is not yet in its maps while recipients are
					// built.
					policyTranslation.recipientsMap.put(recipientKey,
							Recipient.fromJson(policyTranslation, recipientKey, recipientObject));
				}
			}

			JSONObject purposesObject = translationObject.optJSONObject("purposes");
			if(purposesObject != null)
			{
				Iterator<String> purposeKeys = purposesObject.keys();
				while(purposeKeys.hasNext())
				{
					String purposeKey = purposeKeys.next();
					JSONObject purposeObject = purposesObject.optJSONObject(purposeKey);
					if(purposeObject == null)
					{
						continue;
					}
					policyTranslation.purposesMap.put(purposeKey,
							Purpose.fromJson(policyTranslation, purposeKey, purposeObject));
				}
			}
		}
		return policyTranslation;
	}

	/**
	 * Orders translations by language code, which is the order Policy.getTranslations uses.
	 */
	@Override
	public int compareTo(PolicyTranslation another)
	{
		return this.languageCode.compareTo(another.languageCode);
	}
	
	/**
	 * Sorted on the first call and cached, so later calls return the same list; the other list
	 * getters follow this pattern.
	 */
	public List<DataCategory> getDataCategories()
	{
		if(dataCategories == null)
		{
			dataCategories = new ArrayList<DataCategory>(dataCategoriesMap.values());
			Collections.sort(dataCategories);
		}
		return dataCategories;
	}

	/**
	 * Returns null when no category has that technical name; DataCategory.fromReferenceJson relies
	 * on this to fall back.
	 */
	public DataCategory getDataCategory(String technicalName)
	{
		return dataCategoriesMap.get(technicalName);
	}

	public String getLanguageCode() { return languageCode;	}

	public LegalText getLegalText(String technicalName)
	{
		return legalTextsMap.get(technicalName);
	}

	public List<LegalText> getLegalTexts()
	{
		if(legalTexts == null)
		{
			legalTexts = new ArrayList<LegalText>(legalTextsMap.values());
			Collections.sort(legalTexts);
		}
		return legalTexts;
	}

	public Policy getPolicy() { return policy; }

	public Purpose getPurpose(String technicalName)
	{
		return purposesMap.get(technicalName);
	}

	public List<Purpose> getPurposes()
	{
		if(purposes == null)
		{
			purposes = new ArrayList<Purpose>(purposesMap.values());
			Collections.sort(purposes);
		}
		return purposes;
	}

	public Recipient getRecipient(String technicalName)
	{
		return recipientsMap.get(technicalName);
	}
	
	public List<Recipient> getRecipients()
	{
		if(recipients == null)
		{
			recipients = new ArrayList<Recipient>(recipientsMap.values());
			Collections.sort(recipients);
		}
		return recipients;
	}

	public String getTitle() { return title; }
}
