/*
 * Empty marker type for the value a GetRecommendedResultCallback receives on success.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public interface RecommendationResult {
}
