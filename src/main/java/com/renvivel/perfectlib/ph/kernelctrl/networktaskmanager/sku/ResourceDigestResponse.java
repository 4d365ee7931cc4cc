/*
 * Models a response carrying a message digest and a list of resource entries, each with a GUID, a
 * type and a last-modified time. Entries default to empty strings and -1, and the digest getter
 * turns a null digest into an empty string.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.Nulls;
import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class ResourceDigestResponse extends GsonBaseResponse {
    /**
     * SerializedName maps the all-lowercase JSON key messagedigest onto this field.
     */
    @SerializedName("messagedigest") private final String messageDigest;
    private final List<ResourceDigestEntry> result;

    public ResourceDigestResponse() {
        messageDigest = "";
        result = Collections.emptyList();
    }

    public final String getMessageDigest() {
        String messageDigest = this.messageDigest;
        int zero = Nulls.ZERO;
        // nullToEmpty covers a digest that deserialization set to null, for example from a JSON
        // null, so callers always get a string.
        return Strings.nullToEmpty(messageDigest);
    }

    public final List<ResourceDigestEntry> getResult() {
        return result;
    }

    @Gsonlizable
    public final static class ResourceDigestEntry {
        private final String guid;
        private final String type;
        private final long lastModified;

        public ResourceDigestEntry() {
            guid = "";
            type = "";
            lastModified = -1L;
        }

        public final String getGuid() {
            return guid;
        }

        public final long getLastModified() {
            return lastModified;
        }

        @Override
        public final String toString() {
            // type appears here even though it has no getter, while lastModified is left out of
            // the text.
            return "guid=" + guid + ", type=" + type;
        }
    }
}
