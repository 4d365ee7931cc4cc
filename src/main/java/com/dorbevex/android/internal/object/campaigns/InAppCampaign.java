/*
 * Template campaign whose layout is described by a DisplayOption and whose content lives at an
 * optional URL. createInApp reads the display option and url from the contents object, and the
 * type predicates and fitsDeviceDimensions all read displayOption. Parceling appends url and
 * displayOption after the base fields; extraData is set only through setExtraData and is not
 * parceled.
 */
package com.dorbevex.android.internal.object.campaigns;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorbevex.android.internal.Configuration;
import com.dorbevex.android.internal.object.campaigns.option.DisplayOption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.FollowMessage;

public class InAppCampaign extends Campaign {

    private DisplayOption displayOption;
    private String url;

    private String extraData;

    /**
     * Starts with a default DisplayOption so the object is usable before createInApp replaces it.
     */
    private InAppCampaign() {
        this.displayOption = new DisplayOption();
    }

    public static InAppCampaign createInApp(String identifier, JSONObject json) {
        InAppCampaign template = new InAppCampaign();
        template.setIdentifier(identifier);
        template.setType(CampaignType.IN_APP);
        template.setDisplayOption(DisplayOption.fromJsonOrDefault(json));

        // The null fallback leaves url null when the key is absent, rather than an empty string.
        template.url = json.optString("url", null);

        return template;
    }

    /**
     * Selects entries by their IN_APP type tag and casts them; a null input gives an empty list.
     */
    public static List<InAppCampaign> filterInAppCampaigns(List<Campaign> campaigns) {
        List<InAppCampaign> res = new ArrayList<>();
        if (campaigns == null)
            return res;

        for (Campaign campaign : campaigns) {
            if (campaign.getType() == CampaignType.IN_APP) {
                res.add((InAppCampaign) campaign);
            }
        }
        return res;
    }

    private void setDisplayOption(DisplayOption displayOption) {
        this.displayOption = displayOption;
    }

    @Override
    public FollowMessage createFollowMessage() {
        FollowMessage message = super.createFollowMessage();
        message.setUrl(url);
        message.setType("template");
        // The subtype is the display type's enum constant name, e.g. BANNER.
        message.setSubtype(displayOption.getType().name());
        return message;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "InAppCampaign{" +
                "option=" + displayOption +
                '}';
    }

    public DisplayOption getDisplayOption() {
        return displayOption;
    }

    /**
     * A zero width or height means no size constraint and always fits. Otherwise both dimensions
     * must be at most the device's, e.g. 360x640 on a 360x640 device fits.
     */
    public boolean fitsDeviceDimensions() {
        // Fullscreen templates fit any device and skip the size check.
        if (displayOption.getType() == DisplayOption.Type.FULLSCREEN)
            return true;

        if (displayOption != null) {
            if (displayOption.getVerticalSizeDp() == 0 || displayOption.getHorizontalSizeDp() == 0)
                return true;

            // Index 0 of the dimension array is used as width and index 1 as height, both in dp.
            int deviceWidth = Configuration.getDeviceDimensionInDp()[0];
            int deviceHeight = Configuration.getDeviceDimensionInDp()[1];
            return (displayOption.getVerticalSizeDp() <= deviceHeight && displayOption.getHorizontalSizeDp() <= deviceWidth);
        }

        return true;
    }

    public boolean isEmbedded() {
        return displayOption.getType() == DisplayOption.Type.EMBEDDED;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, and the Parcel constructor must read url and then displayOption in
        // this same order.
        super.writeToParcel(dest, flags);
        dest.writeString(url);
        dest.writeParcelable(displayOption, flags);
    }

    private InAppCampaign(Parcel in) {
        super(in);
        url = in.readString();
        // DisplayOption's class loader is passed so the nested Parcelable can be recreated.
        displayOption = in.readParcelable(DisplayOption.class.getClassLoader());
    }

    public static final Parcelable.Creator<InAppCampaign> CREATOR = new Parcelable.Creator<InAppCampaign>() {
        public InAppCampaign createFromParcel(Parcel source) {
            return new InAppCampaign(source);
        }

        public InAppCampaign[] newArray(int size) {
            return new InAppCampaign[size];
        }
    };

    public boolean isBanner() {
        return displayOption.getType() == DisplayOption.Type.BANNER;
    }

    /**
     * Fullscreen counts as popup-style here.
     */
    public boolean isPopupOrFullscreen() {
        return displayOption.getType() == DisplayOption.Type.POPUP || displayOption.getType() == DisplayOption.Type.FULLSCREEN;
    }

    public String getExtraData() {
        return extraData;
    }

}
