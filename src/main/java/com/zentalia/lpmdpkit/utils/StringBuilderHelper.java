/*
 * Forwards two strings to an external UiStyleUtils helper and returns the StringBuilder it
 * produces.
 */
package com.zentalia.lpmdpkit.utils;

import com.renvivel.perfectlib.photo.template.UiStyleUtils;

public abstract class StringBuilderHelper {
    public static StringBuilder concatToBuilder(String source, String target){
        return UiStyleUtils.buildStringPair(source,target);
    }
}
