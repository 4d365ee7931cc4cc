/*
 * Rating-prompt campaign holding three groups of texts: a global screen with positive, negative
 * and dismiss labels, a negative follow-up, and a positive follow-up with a rate label and rate
 * URL. createEvaluation reads each key through getStringOrEmpty, so unlike the classic and rich
 * types a missing key never stops parsing. createFollowMessage passes on only the global title and
 * contents, typed evaluation/popup.
 */
package com.dorbevex.android.internal.object.campaigns;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FollowManager;
import unnamed.FollowMessage;
import unnamed.Logger;

public class EvaluationCampaign extends Campaign {
    /**
     * Logs under the manager's class name rather than this class's own.
     */
    private static final String logTag = FollowManager.class.getName();

    // Global
    private String globalTitle;
    private String globalContents;
    private String globalPos;
    private String globalNeg;
    private String globalDismiss;

    // Negatif
    private String negTitle;
    private String negContents;
    private String negDismiss;

    // Positif
    private String posTitle;
    private String posContents;
    private String posRate;
    private String posDismiss;
    private String posRateUrl;

    public EvaluationCampaign() {
    }

    /**
     * Every key is optional: each absent one is logged and stored as an empty string, so an
     * instance built here never holds a null text field.
     */
    public static EvaluationCampaign createEvaluation(String identifier, JSONObject json) {

        EvaluationCampaign message = new EvaluationCampaign();
        message.setType(CampaignType.EVALUATION);
        message.setIdentifier(identifier);

        // Global
        message.setGlobalTitle(getStringOrEmpty(json, "global_title"));
        message.setGlobalContents(getStringOrEmpty(json, "global_contents"));
        message.setGlobalPos(getStringOrEmpty(json, "global_pos"));
        message.setGlobalNeg(getStringOrEmpty(json, "global_neg"));
        message.setGlobalDismiss(getStringOrEmpty(json, "global_dismiss"));

        // Neg
        message.setNegTitle(getStringOrEmpty(json, "neg_title"));
        message.setNegContents(getStringOrEmpty(json, "neg_contents"));
        message.setNegDismiss(getStringOrEmpty(json, "neg_dismiss"));

        // Pos
        message.setPosTitle(getStringOrEmpty(json, "pos_title"));
        message.setPosContents(getStringOrEmpty(json, "pos_contents"));
        message.setPosRate(getStringOrEmpty(json, "pos_rate"));
        message.setPosDismiss(getStringOrEmpty(json, "pos_dismiss"));
        message.setPosRateUrl(getStringOrEmpty(json, "pos_rate_url"));

        return message;
    }

    /**
     * JSONObject.getString throws when the key is missing or holds JSON null; the error is logged
     * and an empty string is returned. For example, a payload without pos_rate_url still builds,
     * with an empty rate URL.
     */
    private static String getStringOrEmpty(JSONObject object, String key) {
        try {
            return object.getString(key);
        } catch (JSONException e) {
            Logger.error(logTag, "Cannot parse key : " + key, e);

        }
        return "";
    }

    private void setGlobalTitle(String globalTitle) {
        this.globalTitle = globalTitle;
    }

    private void setGlobalContents(String globalContents) {
        this.globalContents = globalContents;
    }

    private void setGlobalPos(String globalPos) {
        this.globalPos = globalPos;
    }

    private void setGlobalNeg(String globalNeg) {
        this.globalNeg = globalNeg;
    }

    private void setGlobalDismiss(String globalDismiss) {
        this.globalDismiss = globalDismiss;
    }

    private void setNegTitle(String negTitle) {
        this.negTitle = negTitle;
    }

    private void setNegContents(String negContents) {
        this.negContents = negContents;
    }

    private void setNegDismiss(String negDismiss) {
        this.negDismiss = negDismiss;
    }

    private void setPosTitle(String posTitle) {
        this.posTitle = posTitle;
    }

    private void setPosContents(String posContents) {
        this.posContents = posContents;
    }

    private void setPosRate(String posRate) {
        this.posRate = posRate;
    }

    private void setPosDismiss(String posDismiss) {
        this.posDismiss = posDismiss;
    }

    private void setPosRateUrl(String posRateUrl) {
        this.posRateUrl = posRateUrl;
    }

    /**
     * The negative and positive texts are not copied, so a consumer that needs them has to read
     * this object's getters.
     */
    @Override
    public FollowMessage createFollowMessage() {
        FollowMessage message = super.createFollowMessage();
        message.setContents(globalContents);
        message.setTitle(globalTitle);
        message.setType("evaluation");
        message.setSubtype("popup");
        return message;
    }

    public String getGlobalTitle() {
        return globalTitle;
    }

    public String getGlobalContents() {
        return globalContents;
    }

    public String getGlobalPos() {
        return globalPos;
    }

    public String getGlobalNeg() {
        return globalNeg;
    }

    public String getGlobalDismiss() {
        return globalDismiss;
    }

    public String getNegTitle() {
        return negTitle;
    }

    public String getNegContents() {
        return negContents;
    }

    public String getNegDismiss() {
        return negDismiss;
    }

    public String getPosTitle() {
        return posTitle;
    }

    public String getPosContents() {
        return posContents;
    }

    public String getPosRate() {
        return posRate;
    }

    public String getPosDismiss() {
        return posDismiss;
    }

    public String getPosRateUrl() {
        return posRateUrl;
    }
}
