/*
 * Immutable tag value with an id, a name and a thumbnail URL, filled from a mutable Builder. The
 * constructor resolves the thumbnail against the builder's image source once and keeps only the
 * resolved string, not the source.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.perfectlib.hc.kernelctrl.networktaskmanager.DownloadImageHelper;

import java.util.Objects;

@Keep
@KeepPublicClassMembers
public final class Tag {

    public final String tagId;
    public final String name;
    public final String thumbnail;

    public Tag(final Builder builder) {
        // Any null builder field throws NullPointerException here, so all four must be set before
        // construction.
        this.tagId = Objects.requireNonNull(builder.tagId);
        this.name = Objects.requireNonNull(builder.name);
        final Configuration.ImageSource imageSource = Objects.requireNonNull(builder.imageSource);
        final String thumbnail = Objects.requireNonNull(builder.thumbnail);
        this.thumbnail = DownloadImageHelper.resolveImageUrl(imageSource, thumbnail);
    }

    public final String getName() {
        return name;
    }

    public final String getTagId() {
        return tagId;
    }

    public final String getThumbnail() {
        return thumbnail;
    }

    public static final class Builder {
        public String tagId;
        public String name;
        public Configuration.ImageSource imageSource;
        public String thumbnail;

    }
}
