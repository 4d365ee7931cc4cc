// Stand-in for the try-on SDK's NetworkTaskManager, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager;

public class NetworkTaskManager {
    public static Object domainLock;
}
