/*
 * Keeps one process-wide map from uuid to service behind static methods. Adding under an existing
 * uuid replaces the old entry. getAll returns a snapshot list that later changes to the map do not
 * alter.
 */
package com.zentalia.bonjour.manage;

import com.zentalia.bonjour.model.ZentaLiaService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The services currently known, keyed by uuid.
 */
public class ServiceManager {
    private static final ConcurrentHashMap<String, ZentaLiaService> services = new ConcurrentHashMap<>();

    /**
     * ConcurrentHashMap rejects null keys and values, so these guards turn a null into a no-op
     * instead of an exception.
     */
    public static void add(String uuid, ZentaLiaService service) {
        if (uuid != null && service != null) {
            services.put(uuid, service);
        }
    }

    public static ZentaLiaService remove(String uuid) {
        return uuid == null ? null : services.remove(uuid);
    }

    public static List<ZentaLiaService> getAll() {
        return new ArrayList<>(services.values());
    }

    public static void clear() {
        services.clear();
    }
}
