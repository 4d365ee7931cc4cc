package com.zentalia.core.app;

import android.app.Application;

import java.util.List;

/**
 * What LPDeviceManager.init needs: the application, the app id, how long (seconds) a found device
 * stays in the UPnP registry without a new announcement, and the mDNS service types to browse
 * (none or empty: the default type).
 */
public class LPDeviceManagerParam {
    public Application context;
    public String appid;
    public int registerMaintainMaxAgeSeconds = 60;
    public List<String> mdnsServiceTypes;
}
