/*
 * A listener must implement all four events, and each one receives the whole service record rather
 * than only its uuid.
 */
package com.zentalia.bonjour.presenter;

import com.zentalia.bonjour.model.ZentaLiaService;

/**
 * Service changes reported by LPServiceManager.
 */
public interface LPServiceCallback {
    void LPServiceAdd(ZentaLiaService info);

    void LPServiceUpdate(ZentaLiaService info);

    void LPServiceRemove(ZentaLiaService info);

    void LPServiceReady(ZentaLiaService info);
}
