// Stand-in for the try-on SDK's BaseConfigHelper, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.ymk.kernelctrl;

public abstract class BaseConfigHelper {
    // The folder of the SDK's test files (the app's external files folder), ending in '/'; empty when there is none.
    public static final String rootPath = rootPath();
    private static String rootPath() {
        android.content.Context context = com.renvivel.common.PfCommons.getApplicationContext();
        java.io.File dir = context == null ? null : context.getExternalFilesDir(null);
        return dir == null ? "" : dir.getPath() + "/";
    }
    public boolean hasConfig() { return false; }
    // Key/value pairs of the test configuration; no test configuration is loaded here.
    public final java.util.Map<String, String> configMap = new java.util.HashMap<>();
    // The keys this helper knows, each with its default value.
    public abstract android.util.Pair<String, String>[] getConfigPairs();
    public boolean isEnabled() { return false; }
    public boolean isConfigLoaded() { return false; }
}
