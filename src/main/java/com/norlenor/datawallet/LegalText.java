/*
 * A named legal text of one policy translation that holds its title and body text and is sorted by
 * technical name.
 */
package com.norlenor.datawallet;

import org.json.JSONObject;

public class LegalText implements Comparable<LegalText>
{
    private final String technicalName;
    private String title = "";
    private String text = "";
    private final PolicyTranslation policyTranslation;

    private LegalText(PolicyTranslation parent, String technicalName)
    {
        policyTranslation = parent;
        this.technicalName = technicalName;
        title = technicalName;
    }

    /**
     * Without a title, the technical name is used; without text, the body is empty. A null object
     * leaves both at these defaults.
     */
    static LegalText fromJson(PolicyTranslation parent, String centralTechnicalName, JSONObject legalTextObject)
    {
        LegalText legalText = new LegalText(parent, centralTechnicalName);
        if(legalTextObject != null)
        {
            legalText.title = legalTextObject.optString("title", centralTechnicalName);
            legalText.text = legalTextObject.optString("text", "");
        }
        return legalText;
    }

    /**
     * Compares technical names only, so texts with the same key in different translations compare
     * equal.
     */
    @Override
    public int compareTo(LegalText another)
    {
        return this.technicalName.compareTo(another.technicalName);
    }

    public Policy getPolicy() { return policyTranslation.getPolicy(); }

    public PolicyTranslation getPolicyTranslation() { return policyTranslation; }

    public String getTechnicalName() { return technicalName; }

    public String getText() { return text; }
    public String getTitle() { return title; }
}
