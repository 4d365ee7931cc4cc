package com.lanmezo.universal.agent;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.api.JsonApi;

/**
 * The agent's current pin code as kept by the SDK: its value, the usecase and reference it was
 * made for, the case report a guest joined under, and whether it was deleted or sent again.
 */
public class Code {

    @NonNull
    String value;

    @Nullable
    String usecaseId;

    @Nullable
    String reference;

    @Nullable
    String caseReportId;

    boolean deleted;

    boolean resent;

    public Code(@NonNull Pincode pincode) {
        this.value = pincode.id();
        JsonApi.Linkage usecase = pincode.relationships != null ? JsonApi.Wrapper.unwrap(pincode.relationships.usecase) : null;
        this.usecaseId = usecase != null ? usecase.id() : null;
        if (pincode.attributes != null) {
            this.reference = pincode.attributes.reference;
            this.caseReportId = pincode.attributes.caseReportId;
        }
    }

    @NonNull
    public String value() {
        return value;
    }

    @Nullable
    public String usecaseId() {
        return usecaseId;
    }

    @Nullable
    public String reference() {
        return reference;
    }

    @Nullable
    public String caseReportId() {
        return caseReportId;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /** Same pin code for the same usecase. */
    public boolean correspondsTo(@Nullable Code other) {
        return other != null && TextUtils.equals(value, other.value) && TextUtils.equals(usecaseId, other.usecaseId);
    }

    /** Keeps what the SDK learnt locally about {@code other} (the same code fetched before). */
    public void applyState(@NonNull Code other) {
        deleted = other.deleted;
        resent = other.resent;
        if (caseReportId == null) {
            caseReportId = other.caseReportId;
        }
    }
}
