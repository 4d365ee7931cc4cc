/*
 * A data category within one policy translation, ordered by technical name. fromJson builds the
 * instances that PolicyTranslation stores, and fromReferenceJson resolves a reference from another
 * entry to that stored instance when one exists.
 */
package com.norlenor.datawallet;

import org.json.JSONObject;

public class DataCategory implements Comparable<DataCategory>
{
    private final String technicalName;
    private String title = "";
    private String description = "";
    private final PolicyTranslation policyTranslation;

    /**
     * The title starts as the technical name, so a category built without JSON still has a label.
     */
    private DataCategory(PolicyTranslation parent, String technicalName)
    {
        this.policyTranslation = parent;
        this.technicalName = technicalName;
        title = technicalName;
    }

    static DataCategory fromJson(PolicyTranslation parent, String centralTechnicalName, JSONObject categoryObject)
    {
        DataCategory dataCategory = new DataCategory(parent, centralTechnicalName);
        if(categoryObject != null)
        {
            dataCategory.title = categoryObject.optString("title", centralTechnicalName);
            dataCategory.description = categoryObject.optString("description", "");
        }
        return dataCategory;
    }

    /**
     * When the name is unknown, this falls back to a standalone category that is not registered in
     * the translation; its title comes from the reference and its description stays empty. A null
     * reference is looked up under an empty technical name.
     */
    static DataCategory fromReferenceJson(PolicyTranslation parent, JSONObject referenceObject)
    {
        String technicalName = (referenceObject == null) ? "" : referenceObject.optString("technical_name", "");
        DataCategory dataCategory = parent.getDataCategory(technicalName);
        if(dataCategory == null)
        {
            dataCategory = new DataCategory(parent, technicalName);
            if(referenceObject != null)
            {
                dataCategory.title = referenceObject.optString("title", technicalName);
            }
        }
        return dataCategory;
    }

    /**
     * Orders by technical name only, ignoring title, description and translation.
     */
    @Override
    public int compareTo(DataCategory another)
    {
        return this.technicalName.compareTo(another.technicalName);
    }

    public String getDescription() { return description; }

    public Policy getPolicy() { return policyTranslation.getPolicy(); }

    public PolicyTranslation getPolicyTranslation() { return policyTranslation; }
    
    public String getTechnicalName() { return technicalName; }

	public String getTitle() { return title; }
}
