/*
 * Immutable record of one tutorial entry: guid, type, payload, expiry text, modification time and
 * a download flag. All of these are copied from a mutable Builder.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.look;

import com.renvivel.common.gson.Gsonlizable;

@Gsonlizable
public final class GetTutorialByGuidResponse$TutorialData {
    public final String guid;
    public final String type;
    public final GetTutorialByGuidResponse$Payload payload;
    public final String expiredDate;
    public final long lastModified;
    public final boolean isDownloaded;

    /**
     * Each builder field is copied once, so later builder changes do not reach this object, though
     * the payload object itself is shared by reference.
     */
    public GetTutorialByGuidResponse$TutorialData(Builder builder) {
        this.guid = builder.guid;
        this.type = builder.type;
        this.payload = builder.payload;
        this.expiredDate = builder.expiredDate;
        this.lastModified = builder.lastModified;
        this.isDownloaded = builder.isDownloaded;
    }

    public static final class Builder {
        public boolean isDownloaded = false;
        /**
         * -1 marks a lastModified that was never set, and isDownloaded starts false; the string
         * and payload fields start null.
         */
        public long lastModified = -1;
        public String guid;
        public GetTutorialByGuidResponse$Payload payload;
        public String expiredDate;
        public String type;
    }
}
