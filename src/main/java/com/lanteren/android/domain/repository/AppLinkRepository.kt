package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen

/**
 * Stores at most one pending contribution link; saving null clears it.
 */
interface AppLinkRepository {
    suspend fun fetchAppLink(uriString: String): ValmeFen?
    suspend fun fetchDeferredAppLink(): ValmeFen?
    suspend fun saveValmeFen(valmeFen: ValmeFen?)
    /**
     * getPendingAppLink only reads the pending link, while consumeAppLink returns it and is meant
     * to clear it.
     */
    suspend fun getPendingAppLink(): ValmeFen?
    suspend fun consumeAppLink(): ValmeFen?
    suspend fun clearAppLink()
}
