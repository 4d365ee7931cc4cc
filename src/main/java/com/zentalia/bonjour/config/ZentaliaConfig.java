package com.zentalia.bonjour.config;

/**
 * Options of the bonjour service manager; setLPServiceConfig copies an instance into the static
 * flags the manager reads.
 */
public class ZentaliaConfig {
    /** A service is added only once a TCP connection to it succeeds. */
    public static boolean bServiceAddByConnectSetup = false;
    /** Wi-Fi changes restart browsing and losses are ignored while Wi-Fi is down. */
    public static boolean bWifiChangeProcess = true;
    /** Resolved services are kept and reused instead of resolving again. */
    public static boolean bResolveFromCache = false;

    private boolean serviceByConnection;
    private boolean wifiChangedListening = true;
    private boolean resolveFromCache;

    public boolean isServiceByConnection() {
        return serviceByConnection;
    }

    public ZentaliaConfig setServiceByConnection(boolean serviceByConnection) {
        this.serviceByConnection = serviceByConnection;
        return this;
    }

    public boolean isWifiChangedListening() {
        return wifiChangedListening;
    }

    public ZentaliaConfig setWifiChangedListening(boolean wifiChangedListening) {
        this.wifiChangedListening = wifiChangedListening;
        return this;
    }

    public boolean isResolveFromCache() {
        return resolveFromCache;
    }

    public ZentaliaConfig setResolveFromCache(boolean resolveFromCache) {
        this.resolveFromCache = resolveFromCache;
        return this;
    }
}
