/*
 * Picks a mapping by mode: mode 0 wraps a survey page element in a Question and mode 1 wraps an
 * option in an Option. Any other mode compares a fresh SKU list digest with the stored one.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.RequestTask;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.SkuListResponse;
import io.reactivex.functions.Function;

import java.util.Objects;

public final class SurveyFormMapper implements Function {
    public final int mode;
    public final String featureType;
    /**
     * In modes 0 and 1 the digest is only passed on to the objects being built.
     */
    public final String messageDigest;

    public SurveyFormMapper(final String featureType, final String messageDigest, int mode) {
        this.mode = mode;
        this.featureType = featureType;
        this.messageDigest = messageDigest;
    }

    @Override
    public Object apply(Object argument) {
        switch (mode) {
            case 0: {
                SkinCareSurveyForm.Page.Element eEle = (SkinCareSurveyForm.Page.Element) argument;
                return new SkinCareSurveyForm.Question(eEle, featureType, messageDigest);
            }
            case 1: {
                SkinCareSurveyForm.Page.Element.Option eOpt = (SkinCareSurveyForm.Page.Element.Option) argument;
                return new SkinCareSurveyForm.Option(eOpt, featureType, messageDigest);
            }
            default: {
                SkuListResponse skuListResponse = (SkuListResponse) ((RequestTask.Response) argument).getResult();
                // A response whose result is null throws a NullPointerException here.
                Objects.requireNonNull(skuListResponse);
                String newMessageDigest = skuListResponse.getMessageDigest();
                Log.println(3, "SkuHandler", "[checkSkuTreeNeedToUpdate] featureType=" + featureType + ", messageDigest=" + messageDigest + ", newMessageDigest=" + newMessageDigest);
                // Objects.equals treats two null digests as equal, so true means the digests
                // differ, as with a stored abc and a new abd.
                return !Objects.equals(messageDigest, newMessageDigest);
            }
        }
    }
}
