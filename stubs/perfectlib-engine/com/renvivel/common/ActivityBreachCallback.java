// Stand-in for the try-on SDK's native library loader used by the engine's JNI proxies, which the
// tree does not hold: the engine's native libraries are not part of this build, so nothing is
// loaded.
package com.renvivel.common;

public final class ActivityBreachCallback {
    private ActivityBreachCallback() { }

    public static void loadLibraries() { }
}
