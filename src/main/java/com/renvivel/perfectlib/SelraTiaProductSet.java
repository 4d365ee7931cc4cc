package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

/**
 * Represents a set of shade finder products: the best match and optional alternatives to it.
 */
@Keep
@KeepPublicClassMembers
public final class SelraTiaProductSet {
    /**
     * Taken as given from the builder; the constructor does not check it for null.
     */
    public final SelraTiaProduct bestMatch;

    public final SelraTiaProduct warmer;

    public final SelraTiaProduct cooler;

    public final SelraTiaProduct lighter;

    public final SelraTiaProduct darker;

    /**
     * Copies every field from the builder, so later changes to the builder's public fields do not
     * affect this set.
     */
    public SelraTiaProductSet(Builder builder) {
        bestMatch = builder.bestMatch;
        warmer = builder.warmer;
        cooler = builder.cooler;
        lighter = builder.lighter;
        darker = builder.darker;
    }

    /**
     * Gets the best matching product.
     */
    public final SelraTiaProduct getBestMatch() {
        return bestMatch;
    }

    /**
     * Gets the warmer alternative, or {@code null} if none was set.
     */
    public final SelraTiaProduct getWarmer() {
        return warmer;
    }

    /**
     * Gets the cooler alternative, or {@code null} if none was set.
     */
    public final SelraTiaProduct getCooler() {
        return cooler;
    }

    /**
     * Gets the lighter alternative, or {@code null} if none was set.
     */
    public final SelraTiaProduct getLighter() {
        return lighter;
    }

    /**
     * Gets the darker alternative, or {@code null} if none was set.
     */
    public final SelraTiaProduct getDarker() {
        return darker;
    }

    /**
     * Builds an instance of {@link SelraTiaProductSet}.
     */
    public static final class Builder {
        /**
         * Final and set only by the constructor; the four alternatives below stay null unless
         * assigned directly.
         */
        public final SelraTiaProduct bestMatch;

        public SelraTiaProduct warmer;

        public SelraTiaProduct cooler;

        public SelraTiaProduct lighter;

        public SelraTiaProduct darker;

        /**
         * @param bestMatch the best matching product.
         */
        public Builder(SelraTiaProduct bestMatch) {
            this.bestMatch = bestMatch;
        }
    }
}
