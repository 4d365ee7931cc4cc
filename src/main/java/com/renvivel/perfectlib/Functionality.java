/*
 * Lists twenty feature areas as enum constants; ordinals follow declaration order, so inserting a
 * constant shifts those after it.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public enum Functionality
{
    MAKEUP,
    HAIR_COLOR,
    SKIN_CARE,
    SKIN_CARE_HD,
    SHADE_FINDER,
    FUN_STICKER,
    RESHAPE,
    EYEWEAR,
    EYEWEAR_3D,
    FACE_ATTRIBUTE,
    EARRINGS,
    NAIL,
    RING,
    WATCH,
    BRACELET,
    JEWELRY,
    BACKGROUND,
    HAIR_STYLIST,
    TUTORIAL,
    NECKLACE
}
