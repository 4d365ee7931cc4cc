package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;

import java.util.Objects;

/**
 * A setting for applying a look.
 */
@Keep
@KeepPublicClassMembers
public final class LookSetting {
    public final String lookGuid;

    /**
     * @param builder LookSetting builder
     * @see Builder
     */
    public LookSetting(Builder builder) {
        // A builder that never had a guid set gives a LookSetting whose guid is not null.
        this.lookGuid = Strings.nullToEmpty(builder.lookGuid);
    }

    /**
     * Returns a builder of LookSetting
     *
     * @return LookSetting builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Creates a LookSetting with a look guid
     *
     * @param lookGuid look guid
     * @return LookSetting
     */
    public static LookSetting create(String lookGuid) {
        return new Builder().setLookGuid(lookGuid).build();
    }

    /**
     * Gets look guid of this setting
     *
     * @return look guid
     */
    public final String getLookGuid() {
        return lookGuid;
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper("LookSetting")
                .add("lookGuid", lookGuid)
                .toString();
    }

    @Keep
    @KeepPublicClassMembers
    public static final class Builder {
        public String lookGuid;

        public Builder() {
        }

        public Builder(LookSetting lookSetting) {
            this.lookGuid = lookSetting.lookGuid;
        }

        public final Builder setLookGuid(String lookGuid) {
            // A null guid is rejected here, at set time, rather than in build().
            this.lookGuid = Objects.requireNonNull(lookGuid, "lookGuid can't be null");
            return this;
        }

        public final LookSetting build() {
            return new LookSetting(this);
        }

    }


}
