/*
 * Keeps one process-wide registry, reached through me(), that maps a device uuid to its provider.
 * Null uuids and providers are ignored because ConcurrentHashMap rejects nulls. A lookup with a
 * null uuid returns null, and adding again under the same uuid replaces the earlier provider.
 */
package com.zentalia.core.clingx;

import java.util.concurrent.ConcurrentHashMap;

/**
 * One LPDlnaServiceProvider per device, keyed by the device's UPnP uuid.
 */
public class LPDlnaServiceProviderPool {
    private static final LPDlnaServiceProviderPool INSTANCE = new LPDlnaServiceProviderPool();
    private final ConcurrentHashMap<String, LPDlnaServiceProvider> providers = new ConcurrentHashMap<>();

    public static LPDlnaServiceProviderPool me() {
        return INSTANCE;
    }

    public LPDlnaServiceProvider getDlanHelper(String uuid) {
        return uuid == null ? null : providers.get(uuid);
    }

    public void addDlnaHelper(String uuid, LPDlnaServiceProvider provider) {
        if (uuid != null && provider != null) {
            providers.put(uuid, provider);
        }
    }

    public void removeDlnaHelper(String uuid) {
        if (uuid != null) {
            providers.remove(uuid);
        }
    }
}
