// Stand-in for the try-on SDK's BaseConfigHelper, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.ymk.kernelctrl;

public class BaseConfigHelper {
    public static Object rootPath;
    public boolean hasConfig() { return false; }
    public Object configMap;
    public boolean isEnabled() { return false; }
    public boolean isConfigLoaded() { return false; }
}
