/*
 * Immutable settings passed as a VtoSetting.Parameter, built from a HandBuilder. The builder takes
 * effect, productId and skuGuid up front and defaults lookId and skuSetId to empty strings and
 * ringPosition to RING_FINGER. Its three ratios and two flags start at 0 and false, while obbPath
 * stays null until it is set. The constructor null-checks six fields, stopping at the first null
 * with a NullPointerException naming it, and copies the rest unchecked.
 */
package com.renvivel.perfectlib.ph.utility;

import com.renvivel.perfectlib.PerfectEffect;
import com.renvivel.perfectlib.RingPosition;
import com.renvivel.perfectlib.VtoSetting;
import com.google.common.base.MoreObjects;

import java.util.Objects;

public final class HandParameter implements VtoSetting.Parameter {
    public final PerfectEffect effect;
    public final String lookId;
    public final boolean adaptiveRotate;
    public final String obbPath;
    public final float objectDistanceRatio;
    public final float objectDistanceRatioBack;
    public final float objectDistanceRatioPalm;
    public final boolean isRigidBody;
    public final String productId;
    public final RingPosition ringPosition;
    public final String skuGuid;
    public final String skuSetId;

    /**
     * Collects the values for a {@linkplain HandParameter}; obbPath has to be set before construction.
     */
    public static final class HandBuilder {
        public boolean adaptiveRotate;
        public boolean isRigidBody;
        public final PerfectEffect effect;
        public String lookId = "";
        /**
         * Can also be assigned directly, bypassing setObbPath's check; the constructor rejects
         * null either way.
         */
        public String obbPath;
        public final String productId;
        public float objectDistanceRatio;
        public float objectDistanceRatioBack;
        public float objectDistanceRatioPalm;
        public RingPosition ringPosition = RingPosition.RING_FINGER;
        public final String skuGuid;
        public String skuSetId = "";

        public HandBuilder(PerfectEffect perfectEffect, String productId, String skuGuid) {
            effect = perfectEffect;
            this.productId = productId;
            this.skuGuid = skuGuid;
        }

        /**
         * Fails at set time, so a null path is reported where it was supplied rather than at
         * construction.
         */
        public final void setObbPath(String str) {
            obbPath = Objects.requireNonNull(str, "obbPath can't be null");
        }
    }

    public HandParameter(HandBuilder builder) {
        effect = Objects.requireNonNull(builder.effect, "perfectEffect can't be null");
        skuSetId = Objects.requireNonNull(builder.skuSetId, "skuSetId can't be null");
        productId = Objects.requireNonNull(builder.productId, "productId can't be null");
        skuGuid = Objects.requireNonNull(builder.skuGuid, "skuGuid can't be null");
        obbPath = Objects.requireNonNull(builder.obbPath, "obbPath can't be null");
        // lookId and skuSetId default to "", so these checks fail only when a caller explicitly
        // assigns null.
        lookId = Objects.requireNonNull(builder.lookId, "lookId can't be null");
        objectDistanceRatio = builder.objectDistanceRatio;
        isRigidBody = builder.isRigidBody;
        objectDistanceRatioBack = builder.objectDistanceRatioBack;
        objectDistanceRatioPalm = builder.objectDistanceRatioPalm;
        adaptiveRotate = builder.adaptiveRotate;
        // Not null-checked: a null assigned to builder.ringPosition is carried into the parameter.
        ringPosition = builder.ringPosition;
    }

    @Override
    public final String toString() {
        // Lists every field except lookId, in this order, with the effect under "type".
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper("HandParameter");
        helper.add("type", effect);
        helper.add("skuSetId", skuSetId);
        helper.add("productId", productId);
        helper.add("skuGuid", skuGuid);
        helper.add("obbPath", obbPath);
        helper.add("objectDistanceRatio", objectDistanceRatio);
        helper.add("isRigidBody", isRigidBody);
        helper.add("objectDistanceRatioBack", objectDistanceRatioBack);
        helper.add("objectDistanceRatioPalm", objectDistanceRatioPalm);
        helper.add("adaptiveRotate", adaptiveRotate);
        helper.add("ringPosition", ringPosition);
        return helper.toString();
    }
}
