package com.zentalia.bonjour.db;

import android.content.Context;

import com.zentalia.bonjour.model.ZentaLiaService;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache of fully resolved services, keyed by service name and type, so that a service seen again
 * skips resolve and the address query. Kept for the life of the process.
 */
public class ZentaliaDatebase {
    private final ConcurrentHashMap<String, ZentaLiaService> services = new ConcurrentHashMap<>();

    public ZentaliaDatebase(Context context) {
    }

    private static String key(ZentaLiaService service) {
        return service.getServiceName() + "|" + service.getRegType();
    }

    public void save(ZentaLiaService service) {
        services.put(key(service), service);
    }

    /** The stored service with the same name and type, or null. */
    public ZentaLiaService get(ZentaLiaService service) {
        return services.get(key(service));
    }
}
