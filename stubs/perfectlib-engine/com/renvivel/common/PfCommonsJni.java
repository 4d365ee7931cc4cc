// Stand-in for the try-on SDK's native-commons bridge, which the tree does not hold: only the
// folder the app's native libraries are installed in, which the engine wrappers load from.
package com.renvivel.common;

public final class PfCommonsJni {
    private PfCommonsJni() { }

    public static String getNativeLibraryPath() {
        return PfCommons.getApplicationContext().getApplicationInfo().nativeLibraryDir;
    }
}
