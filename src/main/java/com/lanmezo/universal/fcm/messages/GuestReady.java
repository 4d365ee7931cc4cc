/*
 * Holds the payload of a guest-ready message, which Moshi fills from JSON keys such as "usecase"
 * and "pincode", and carries it between Android components as a Parcelable. correspondsTo checks
 * whether another message, or a Code, refers to the same pincode and use case. The parcel
 * constructor reads the fields in the same order that writeToParcel writes them, so the two must
 * always change together.
 */
package com.lanmezo.universal.fcm.messages;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.lanmezo.universal.agent.Code;
import com.squareup.moshi.Json;

public class GuestReady implements Parcelable {
    //An id of use case.
    @Json(name = "usecase")
    private int usecaseId;
    //A pincode, which was received by organizing agent.
    @Json(name = "pincode")
    private String pincode;
    @Json(name = "guest-uid")
    private String guestUid;
    //Token for the rtcc service.
    @Json(name = "rtcc-token")
    private String rtccToken;
    //A case report id.
    @Json(name = "case-report-id")
    private String caseReportId;
    //jwt token from RTCC
    @Json(name = "rtcc-jwtauth")
    private String rtccJwtAuth;

    public static final String KEY = "guest-ready";

    public GuestReady() {}

    public String pincode() {
        return pincode;
    }

    public int usecaseId() {
        return usecaseId;
    }

    public String rtccToken() {
        return rtccToken;
    }

    public String guestUid() {
        return guestUid;
    }

    public boolean correspondsTo(@Nullable GuestReady peer) {
        if (peer == null) {
            return false;
        }
        // A match needs both the pincode and the use case id to be equal; guestUid, the tokens and
        // caseReportId play no part.
        return pincode.equals(peer.pincode) && usecaseId == peer.usecaseId;
    }

    public boolean correspondsTo(@Nullable Code peer) {
        if(peer == null) {
            return false;
        }
        // Code holds its use case id as a string, so the int is turned into text first; for
        // example, usecaseId 7 matches "7" but not "07".
        return  pincode.equals(peer.value()) && String.valueOf(usecaseId).equals(peer.usecaseId());
    }

    public String caseReportId() {
        return caseReportId;
    }

    public static final Parcelable.Creator<GuestReady> CREATOR = new Parcelable.Creator<GuestReady>() {
        @Override
        public GuestReady createFromParcel(Parcel source) {
            return new GuestReady(source);
        }

        @Override
        public GuestReady[] newArray(int size) {
            return new GuestReady[size];
        }
    };

    /**
     * The read order must be exactly pincode, usecaseId, guestUid, rtccToken, caseReportId,
     * rtccJwtAuth, mirroring writeToParcel; one field out of order would shift every value after
     * it.
     */
    public GuestReady(Parcel from) {
        pincode = from.readString();
        usecaseId = from.readInt();
        guestUid = from.readString();
        rtccToken = from.readString();
        caseReportId = from.readString();
        rtccJwtAuth = from.readString();
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pincode);
        dest.writeInt(usecaseId);
        dest.writeString(guestUid);
        dest.writeString(rtccToken);
        dest.writeString(caseReportId);
        dest.writeString(rtccJwtAuth);
    }

    public String getRtccJwtAuth() {
        return rtccJwtAuth;
    }
}
