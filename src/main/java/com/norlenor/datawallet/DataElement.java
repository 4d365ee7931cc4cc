/*
 * One data element of a recipient, linked to that recipient, its policy translation and a data
 * category. fromJson resolves the category through DataCategory.fromReferenceJson, so elements
 * that name the same registered category share one instance.
 */
package com.norlenor.datawallet;

import org.json.JSONObject;

public class DataElement implements Comparable<DataElement>
{
    private final String technicalName;
    private String title = "";
    private final DataCategory dataCategory;
    private final Recipient recipient;

    private DataElement(Recipient recipient, String technicalName, DataCategory dataCategory)
    {
        this.recipient = recipient;
        this.technicalName = technicalName;
        this.dataCategory = dataCategory;
        title = technicalName;
    }

    static DataElement fromJson(Recipient parent, String technicalName, JSONObject dataelementObject)
    {
        // A missing element object or category entry still produces a category, resolved from a
        // null reference.
        JSONObject categoryObject = (dataelementObject == null) ? null : dataelementObject.optJSONObject("category");
        DataCategory dataCategory = DataCategory.fromReferenceJson(parent.getPolicyTranslation(), categoryObject);
        DataElement dataElement = new DataElement(parent, technicalName, dataCategory);
        if(dataelementObject != null)
        {
            dataElement.title = dataelementObject.optString("title", technicalName);
        }
        return dataElement;
    }

    /**
     * Sorts by recipient first, then by technical name: elements of recipient A come before those
     * of recipient B, and within A, element x comes before element y.
     */
    @Override
    public int compareTo(DataElement another)
    {
        int result = recipient.compareTo(another.recipient);
        if(result == 0)
        {
            result = technicalName.compareTo(another.technicalName);
        }
        return result;
    }

    public DataCategory getDataCategory() { return dataCategory; }

    public Policy getPolicy() { return recipient.getPolicy(); }

    public PolicyTranslation getPolicyTranslation() { return recipient.getPolicyTranslation();	}

    public Recipient getRecipient() { return recipient; }

    public String getTechnicalName() { return technicalName; }
    public String getTitle() { return title; }
}
