// Stand-in for an obfuscated text lookup (obfuscated "b0") that the tree does not hold: the shade finder intro
// reads one hidden string through it. The text is not decoded here; the stand-in answers an empty string.
// b(...) is the step the hidden-string decoders build their key from; it answers 0, so no key is built and
// those decoders hand their input back unchanged.
package com.renvivel.perfectlib.photo.template;

import androidx.compose.runtime.Composer;

public final class b0 {
    private b0() {
    }

    /** Answers an empty string whatever the lookup arguments. */
    public static String j(Object strings, Composer composer, int changed, int key) {
        return "";
    }

    /** Answers 0 whatever the arguments. */
    public static int b(int a, int b, int c, int d) {
        return 0;
    }
}
