/*
 * Immutable input for a shade-finder recommendation: the finder data and its delta-E values, which
 * getRecommendedResult reads back after a type check. The constructor throws NullPointerException
 * if either part is null.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

import java.util.Objects;

@Keep
@KeepPublicClassMembers
public final class SelraTiaRecommendationData implements RecommendationData {
    public final SelraTiaData selraTiaData;
    public final SelraTiaDeltaE deltaE;

    public SelraTiaRecommendationData(SelraTiaData selraTiaData,
                                         SelraTiaDeltaE deltaE) {
        this.selraTiaData = Objects.requireNonNull(
                selraTiaData, "selraTiaData can't be null");
        this.deltaE = Objects.requireNonNull(
                deltaE, "selraTiaDeltaE can't be null");
    }
}
