package com.lanteren.android.domain.usecase.portal

import com.lanteren.android.domain.repository.PortalRepository

import javax.inject.Inject

/**
 * Use case for fetching the portal slider feed
 *
 * @param portalRepository [PortalRepository] for fetching the portal
 */
class GetPortalSliderFeedUseCase @Inject constructor(
    private val portalRepository: PortalRepository
) {
    /**
     * Delegates straight to the repository with the given URL, so any failure thrown by
     * fetchPortal reaches the caller unchanged.
     */
    suspend fun run(urlPortal: String) =
        portalRepository.fetchPortal(urlPortal)
}
