// Stand-in for the try-on SDK's public SkinAnalysisData, which the tree does not hold: one skin
// analysis result handed to a skin care recommendation. Nothing in the tree reads its values, so it
// holds none.
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class SkinAnalysisData {
}
