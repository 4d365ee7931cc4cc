/*
 * Holds integer identifiers for font resources, one public static final int per weight, width and
 * slant combination, in an abstract class used only as a namespace. The values are compile-time
 * constants, so callers embed them at compile time, and they rise with the field names from
 * 2131296260 to 2131296280.
 */
package com.lanteren.android.daltetia;

public abstract class R$font {
    public static final int louisvuitton_bold = 2131296260;
    public static final int louisvuitton_boldoblique = 2131296261;
    public static final int louisvuitton_cond_bold = 2131296262;
    public static final int louisvuitton_cond_boldoblique = 2131296263;
    public static final int louisvuitton_cond_demi = 2131296264;
    public static final int louisvuitton_cond_demioblique = 2131296265;
    public static final int louisvuitton_cond_light = 2131296266;
    public static final int louisvuitton_cond_lightoblique = 2131296267;
    public static final int louisvuitton_cond_medium = 2131296268;
    public static final int louisvuitton_cond_mediumoblique = 2131296269;
    public static final int louisvuitton_cond_oblique = 2131296270;
    public static final int louisvuitton_cond_regular = 2131296271;
    public static final int louisvuitton_demi = 2131296272;
    public static final int louisvuitton_demioblique = 2131296273;
    /**
     * The value jumps here from 2131296273 to 2131296275, so font identifiers cannot be computed
     * by offset from a neighbour.
     */
    public static final int louisvuitton_light = 2131296275;
    public static final int louisvuitton_lightoblique = 2131296276;
    public static final int louisvuitton_medium = 2131296277;
    public static final int louisvuitton_mediumoblique = 2131296278;
    public static final int louisvuitton_oblique = 2131296279;
    public static final int louisvuitton_regular = 2131296280;
}
