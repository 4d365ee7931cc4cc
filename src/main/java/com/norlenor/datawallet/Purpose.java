/*
 * One purpose in a policy translation, keyed by its technical name and filled from JSON by the
 * package-private fromJson. The title falls back to the technical name and the description to
 * empty when the object or either field is missing. Purposes sort by technical name, and getPolicy
 * reaches the policy through the owning translation.
 */
package com.norlenor.datawallet;

import org.json.JSONObject;

public class Purpose implements Comparable<Purpose>
{
    private final String technicalName;
    private String title = "";
    private String description = "";
    private final PolicyTranslation policyTranslation;

    private Purpose(PolicyTranslation parent, String technicalName)
    {
        this.policyTranslation = parent;
        this.technicalName = technicalName;
        title = technicalName;
    }

    static Purpose fromJson(PolicyTranslation parent, String technicalName, JSONObject purposeObject)
    {
        Purpose purpose = new Purpose(parent, technicalName);
        if(purposeObject != null)
        {
            purpose.title = purposeObject.optString("title", technicalName);
            purpose.description = purposeObject.optString("description", "");
        }
        return purpose;
    }

    @Override
    public int compareTo(Purpose another)
    {
        // Plain String order, so "Zeta" sorts before "alpha" because uppercase letters come first.
        return this.technicalName.compareTo(another.technicalName);
    }

    public Policy getPolicy() { return policyTranslation.getPolicy(); }

    public PolicyTranslation getPolicyTranslation() { return policyTranslation; }

    public String getTechnicalName() { return technicalName; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
}
