/*
 * Holds integer identifiers for three raw resources, referenced by these constant names.
 */
package com.lanteren.android.data;

public abstract class R$raw {
    public static final int airport_countries = 2131951616;
    public static final int countries = 2131951665;
    public static final int states_jp = 2131951672;
}
