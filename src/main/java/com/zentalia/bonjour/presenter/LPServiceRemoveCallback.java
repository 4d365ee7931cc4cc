/*
 * Single-method callback told when a known service is removed.
 */
package com.zentalia.bonjour.presenter;

import com.zentalia.bonjour.model.ZentaLiaService;

public interface LPServiceRemoveCallback {
    void LPServiceRemove(ZentaLiaService info);
}
