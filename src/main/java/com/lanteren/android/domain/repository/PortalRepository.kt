package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.portal.Portal

/**
 * A Data Source contract for providing portal information for the collection.
 */
interface PortalRepository {

    /**
     * Fetch the portal information for the collection.
     *
     * @param id The portal's unique identifier.
     *
     * @return The portal information.
     */
    suspend fun fetchPortal(id: String): Result<Portal>
}
