/*
 * Carries one flag for earring try-on, copied from a Builder whose flag defaults to false. It can
 * be passed wherever a VtoSetting.Parameter is accepted.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.google.common.base.MoreObjects;

/**
 * <p>アクセサリーのカメラモードで使われる特定のパラメータ
 *
 */
@Keep
@KeepPublicClassMembers
public final class EarringParameter implements VtoSetting.Parameter {
    public final boolean left;

    public EarringParameter(Builder builder) {
        left = builder.left;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper("EarringParameter");
        helper.add("isLeft", left);
        return helper.toString();
    }

    @Keep
    @KeepPublicClassMembers
    public final static class Builder {
        public boolean left;

        /**
         * Chainable; the last call before build() wins.
         */
        public final Builder isLeft(boolean left) {
            this.left = left;
            return this;
        }

        public final EarringParameter build() {
            return new EarringParameter(this);
        }
    }
}
