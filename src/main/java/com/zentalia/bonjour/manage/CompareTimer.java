package com.zentalia.bonjour.manage;

import com.zentalia.bonjour.model.ZentaLiaService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Holds the services known before a restart of browsing; each one found again is removed, and
 * what is left when the timer fires was lost meanwhile.
 */
public class CompareTimer extends Timer {
    private final List<ZentaLiaService> unconfirmed;

    public CompareTimer(List<ZentaLiaService> services) {
        unconfirmed = new ArrayList<>(services);
    }

    /** Removes the service with the same uuid and returns it, or null when it was not waiting. */
    public synchronized ZentaLiaService remove(ZentaLiaService service) {
        for (int i = 0; i < unconfirmed.size(); i++) {
            ZentaLiaService e = unconfirmed.get(i);
            if (e.getUuid() != null && e.getUuid().equals(service.getUuid())) {
                return unconfirmed.remove(i);
            }
        }
        return null;
    }

    public synchronized List<ZentaLiaService> getUnConfirmedServices() {
        return new ArrayList<>(unconfirmed);
    }
}
