/*
 * One recipient of a policy translation, keyed by its technical name, with a title, a description
 * and the data elements it receives. fromJson defaults the title to the technical name and the
 * description to empty, and builds each element with this recipient as its parent. Recipients sort
 * by technical name; the element list is sorted once after loading and handed out read-only.
 */
package com.norlenor.datawallet;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Recipient implements Comparable<Recipient>
{
    private final String technicalName;
    private String title = "";
    private String description = "";
    private final PolicyTranslation policyTranslation;
    private final List<DataElement> dataElements = new ArrayList<DataElement>();

    private Recipient(PolicyTranslation parent, String technicalName)
    {
        this.policyTranslation = parent;
        this.technicalName = technicalName;
        title = technicalName;
    }

    /**
     * Built like a data category; its "data_elements" object maps each element's technical name
     * to the element.
     */
    static Recipient fromJson(PolicyTranslation parent, String technicalName, JSONObject recipientObject)
    {
        Recipient recipient = new Recipient(parent, technicalName);
        if(recipientObject != null)
        {
            recipient.title = recipientObject.optString("title", technicalName);
            recipient.description = recipientObject.optString("description", "");
            JSONObject elementsObject = recipientObject.optJSONObject("data_elements");
            if(elementsObject != null)
            {
                Iterator<String> elementKeys = elementsObject.keys();
                while(elementKeys.hasNext())
                {
                    String elementKey = elementKeys.next();
                    // A key whose value isn't a JSON object passes null to DataElement.fromJson
                    // rather than being skipped.
                    recipient.dataElements.add(DataElement.fromJson(recipient, elementKey, elementsObject.optJSONObject(elementKey)));
                }
                // JSON key order isn't guaranteed, so sorting gives a stable order; this relies on
                // DataElement being Comparable.
                Collections.sort(recipient.dataElements);
            }
        }
        return recipient;
    }

    @Override
    public int compareTo(Recipient another)
    {
        return this.technicalName.compareTo(another.technicalName);
    }

    /**
     * Read-only view over the live list, not a copy.
     */
    public List<DataElement> getDataElements() { return Collections.unmodifiableList(dataElements); }

    public Policy getPolicy() { return policyTranslation.getPolicy(); }

    public PolicyTranslation getPolicyTranslation() { return policyTranslation; }

    public String getTechnicalName() { return technicalName; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
}
