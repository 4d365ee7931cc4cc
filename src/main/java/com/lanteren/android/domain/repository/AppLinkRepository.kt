package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.applink.ValmeFenFromAppLink
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen

/**
 * Stores at most one pending contribution link.
 */
interface AppLinkRepository {
    suspend fun getValmeFenFromAppLink(appLinkUri: String?): Result<ValmeFenFromAppLink>
    /**
     * Returns the pending link and clears it.
     */
    suspend fun getValmeFenToLaunch(): Result<ValmeFen?>
    suspend fun saveValmeFenToLaunch(link: ValmeFen): Result<Unit>
    suspend fun clearValmeFenToLaunchUseCase(): Result<Unit>
    suspend fun getCachedAppLinkExclusions(): Result<List<String>>
    suspend fun fetchAppLinkExclusions(): Result<Boolean>
}
