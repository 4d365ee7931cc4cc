/*
 * Holds the settings of a post-call survey and builds the address of its page with the call's
 * details attached as query parameters. The four constructor values are fixed, while update later
 * stores the details that uri appends. The survey travels between Android components as a
 * Parcelable, and the details are parcelled as well, so a survey updated before it is passed on
 * keeps them.
 */
package com.lanmezo.universal.internal.model;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The survey a usecase opens after a call: its page, whether it opens at once or after a prompt
 * (title and button), and the call details added to the page address.
 */
public class Survey implements Parcelable {

    public final boolean immediate;
    @Nullable
    public final String title;
    @Nullable
    public final String button;
    @Nullable
    private final String url;
    @Nullable
    private String reference;
    @Nullable
    private String usecaseName;
    @Nullable
    private String caseReportId;
    @Nullable
    private String userName;
    @Nullable
    private String agentLogin;

    public Survey(boolean immediate, @Nullable String title, @Nullable String button, @Nullable String url) {
        this.immediate = immediate;
        this.title = title;
        this.button = button;
        this.url = url;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: the immediate flag as one
     * byte, where non-zero is true, then eight strings; changing one side without the other shifts
     * every later field.
     */
    protected Survey(Parcel in) {
        immediate = in.readByte() != 0;
        title = in.readString();
        button = in.readString();
        url = in.readString();
        reference = in.readString();
        usecaseName = in.readString();
        caseReportId = in.readString();
        userName = in.readString();
        agentLogin = in.readString();
    }

    /**
     * A null or empty page address makes the survey invalid.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(url);
    }

    /** Keeps the call details the page receives. */
    public void update(@NonNull Context context, @Nullable String reference, @Nullable String usecaseName,
                       @Nullable String caseReportId, @Nullable String userName, @Nullable String agentLogin) {
        // Each call replaces all five details, so a null here removes a value an earlier call set.
        this.reference = reference;
        this.usecaseName = usecaseName;
        this.caseReportId = caseReportId;
        this.userName = userName;
        this.agentLogin = agentLogin;
    }

    /** The page address with the call details as query parameters (those known). */
    @NonNull
    public Uri uri(@NonNull Context context) {
        // Starts from the stored address, keeping any query it already has, and adds the details
        // after it in a fixed order.
        final Uri.Builder builder = Uri.parse(url).buildUpon();
        append(builder, "reference", reference);
        append(builder, "usecase", usecaseName);
        append(builder, "caseReportId", caseReportId);
        append(builder, "userName", userName);
        append(builder, "agentLogin", agentLogin);
        return builder.build();
    }

    /**
     * Null values are left out; for example, with only a reference of R1 known, the address gains
     * reference=R1 and nothing else.
     */
    private static void append(@NonNull Uri.Builder builder, @NonNull String name, @Nullable String value) {
        if (value != null) {
            builder.appendQueryParameter(name, value);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as one byte because the constructor reads the flag back with readByte.
        dest.writeByte((byte) (immediate ? 1 : 0));
        dest.writeString(title);
        dest.writeString(button);
        dest.writeString(url);
        dest.writeString(reference);
        dest.writeString(usecaseName);
        dest.writeString(caseReportId);
        dest.writeString(userName);
        dest.writeString(agentLogin);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * Android uses this to rebuild a survey from a parcel and to allocate arrays of surveys.
     */
    public static final Creator<Survey> CREATOR = new Creator<Survey>() {
        @Override
        public Survey createFromParcel(Parcel in) {
            return new Survey(in);
        }

        @Override
        public Survey[] newArray(int size) {
            return new Survey[size];
        }
    };
}
