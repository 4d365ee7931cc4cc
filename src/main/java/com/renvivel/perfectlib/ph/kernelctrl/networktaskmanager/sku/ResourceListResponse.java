/*
 * Models a resource list response in which each ResourceItem has a GUID, a type, an expiry date, a
 * last-modified time and an optional payload. The payload bundles descriptive info (name,
 * description, thumbnail) with background and foreground image layers. Each image carries enabled
 * and animated flags, a best display frame index, image references and an align mode. Nested
 * objects and lists start as empty defaults, except payload, which starts as null.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class ResourceListResponse extends GsonBaseResponse {
    private final List<ResourceItem> result = Collections.emptyList();

    public final List<ResourceItem> getResult() {
        // Returns a read-only view, so callers cannot add to or remove from the parsed list; any
        // write through it throws UnsupportedOperationException.
        return Collections.unmodifiableList(result);
    }

    @Gsonlizable
    public final static class ResourceItem {
        public final String guid;
        public final String type;
        /**
         * Starts as null, so check it before reading data or makeup.
         */
        public final ResourcePayload payload = null;
        public final String expiredDate;
        public final long lastModified;

        public ResourceItem() {
            guid = "";
            type = "";
            expiredDate = "";
            // lastModified defaults to 0 here, not -1 as in the other entry types.
            lastModified = 0L;
        }
    }

    @Gsonlizable
    public final static class ResourcePayload {
        public final ResourceInfo data = new ResourceInfo();
        public final ResourceLayers makeup = new ResourceLayers();
    }

    @Gsonlizable
    public final static class ResourceInfo {
        public final String name;
        /**
         * The JSON key desc is read into description.
         */
        @SerializedName("desc") public final String description;
        public final String thumbnail;

        public ResourceInfo() {
            name = "";
            description = "";
            thumbnail = "";
        }
    }

    @Gsonlizable
    public final static class ResourceLayers {
        public final List<ResourceImage> background = Collections.emptyList();
        public final List<ResourceImage> foreground = Collections.emptyList();
    }

    @Gsonlizable
    public final static class ResourceImage {
        public final boolean enabled;
        public final boolean animated;
        public final int bestDisplayFrame;
        public final String image;
        public final String imageUrl;
        public final String alignMode;

        public ResourceImage() {
            enabled = false;
            animated = false;
            bestDisplayFrame = 0;
            image = "";
            imageUrl = "";
            alignMode = "";
        }
    }
}
