// Stand-in for an obfuscated text lookup (obfuscated "b0") that the tree does not hold: the shade finder intro
// reads one hidden string through it. The text is not decoded here; the stand-in answers an empty string.
package com.renvivel.perfectlib.photo.template;

import androidx.compose.runtime.Composer;

public final class b0 {
    private b0() {
    }

    /** Answers an empty string whatever the lookup arguments. */
    public static String j(Object strings, Composer composer, int changed, int key) {
        return "";
    }
}
