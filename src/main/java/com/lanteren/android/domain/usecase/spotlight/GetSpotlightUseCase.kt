/*
 * Looks up a spotlight by its string ID through the spotlight repository.
 */
package com.lanteren.android.domain.usecase.spotlight

import com.lanteren.android.domain.repository.SpotlightRepository

import javax.inject.Inject

class GetSpotlightUseCase @Inject constructor(private val spotlightRepository: SpotlightRepository) {
    /**
     * Suspends until the repository answers and passes its result back unchanged.
     */
    suspend fun getSpotlight(spotlightId: String) = spotlightRepository.getSpotlight(spotlightId)
}
