package com.lp.ble.manager;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One Wi-Fi network a speaker reports in its access point list: its SSID as sent (hex for some
 * devices), the readable name shown in the list, and its authentication and encryption modes.
 */
public class ApItem implements Parcelable, Serializable {
    private String ssid;
    private String displaySSID;
    private String auth;
    private String encry;

    public ApItem() {
    }

    protected ApItem(Parcel in) {
        ssid = in.readString();
        displaySSID = in.readString();
        auth = in.readString();
        encry = in.readString();
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getDisplaySSID() {
        return displaySSID;
    }

    public void setDisplaySSID(String displaySSID) {
        this.displaySSID = displaySSID;
    }

    public String getAuth() {
        return auth;
    }

    public String getEncry() {
        return encry;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        dest.writeString(displaySSID);
        dest.writeString(auth);
        dest.writeString(encry);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ApItem> CREATOR = new Creator<ApItem>() {
        @Override
        public ApItem createFromParcel(Parcel in) {
            return new ApItem(in);
        }

        @Override
        public ApItem[] newArray(int size) {
            return new ApItem[size];
        }
    };
}
