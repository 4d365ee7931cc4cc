/*
 * Immutable tag group that holds an id, a name and a free-tag flag, all copied from a public
 * mutable Builder.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

import java.util.Objects;

@Keep
@KeepPublicClassMembers
public final class TagGroup {

    public final String tagGroupId;
    public final String name;
    public final boolean freeTag;

    public TagGroup(final Builder builder) {
        // Id and name must be set on the builder or NullPointerException is thrown; freeTag is
        // false when never set.
        this.tagGroupId = Objects.requireNonNull(builder.tagGroupId);
        this.name = Objects.requireNonNull(builder.name);
        this.freeTag = builder.freeTag;
    }

    public final String getName() {
        return name;
    }

    public final String getTagGroupId() {
        return tagGroupId;
    }

    public final boolean isFreeTag() {
        return freeTag;
    }

    public static final class Builder {
        public String tagGroupId;
        public String name;
        public boolean freeTag;

    }
}
