package com.zentalia.wifisetup;

/**
 * Stand-in for the speaker SDK's access-point entry, which is not in the tree: one network of the
 * device's "aplist", filled by Gson from the device's answer. Only the fields the setup reads.
 */
public class LPApItem {
    public String SSID;
    public int Channel;
    public String Auth;
    public String Encry;
}
