/*
 * Delegates a landing page lookup by id to the landing page repository.
 */
package com.lanteren.android.domain.usecase.landingpage

import com.lanteren.android.domain.repository.LandingPageRepository

import javax.inject.Inject

class GetLandingPageDetailsByIdUseCase @Inject constructor(
    private val landingPageRepository: LandingPageRepository,
) {
    /**
     * The return type is whatever fetchLandingPage returns, passed back unchanged.
     */
    suspend fun run(landingPageId: String) = landingPageRepository.fetchLandingPage(landingPageId)
}
