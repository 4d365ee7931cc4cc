/*
 * Immutable pair of delta-E thresholds for best-match and neighbour selection, made through a
 * builder. Both start at 3 unless the builder sets them, and the builder rejects negative values.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.google.common.base.Preconditions;

@Keep
@KeepPublicClassMembers
public final class SelraTiaDeltaE {

    public static final float DEFAULT_BEST_MATCH_DELTA_E = 3;

    public static final float DEFAULT_NEIGHBOR_DELTA_E = 3;

    @Keep
    @KeepPublicClassMembers
    public static final class Builder {
        public float bestMatchDeltaE = DEFAULT_BEST_MATCH_DELTA_E;
        public float neighborDeltaE = DEFAULT_NEIGHBOR_DELTA_E;

        private Builder() {
        }

        public Builder bestMatch(float deltaE) {
            // Written as !(deltaE < 0), so 0 and NaN pass while any negative value throws
            // IllegalArgumentException; for example, bestMatch(-1) fails.
            Preconditions.checkArgument(!(deltaE < 0), "bestMatch < 0");
            bestMatchDeltaE = deltaE;
            return this;
        }

        public Builder neighbor(float deltaE) {
            Preconditions.checkArgument(!(deltaE < 0), "neighbor < 0");
            neighborDeltaE = deltaE;
            return this;
        }

        public SelraTiaDeltaE build() {
            return new SelraTiaDeltaE(this);
        }
    }

    public final float bestMatchDeltaE;
    public final float neighborDeltaE;

    /**
     * The current builder values are copied, so changing the builder later does not alter a built
     * instance.
     */
    public SelraTiaDeltaE(Builder builder) {
        this.bestMatchDeltaE = builder.bestMatchDeltaE;
        this.neighborDeltaE = builder.neighborDeltaE;
    }

    public static Builder builder() {
        return new Builder();
    }
}
