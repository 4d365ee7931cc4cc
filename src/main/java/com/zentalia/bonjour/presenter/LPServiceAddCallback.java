/*
 * Single-method callback told when a discovered service is added.
 */
package com.zentalia.bonjour.presenter;

import com.zentalia.bonjour.model.ZentaLiaService;

public interface LPServiceAddCallback {
    void LPServiceAdd(ZentaLiaService info);
}
