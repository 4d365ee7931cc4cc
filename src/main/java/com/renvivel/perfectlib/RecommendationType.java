/*
 * Lists the recommendation kinds; each constant's isAvailable() returns true when
 * PerfectLib.functionalities lacks its Functionality.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public enum RecommendationType {
    SKIN_CARE {
        @Override
        public final boolean isAvailable() {
            return !PerfectLib.functionalities.contains(Functionality.SKIN_CARE);
        }
    },
    SHADE_FINDER {
        @Override
        public final boolean isAvailable() {
            return !PerfectLib.functionalities.contains(Functionality.SHADE_FINDER);
        }
    };

    /**
     * RecommendationHandler posts a failure whenever this returns true.
     */
    public abstract boolean isAvailable();
}
