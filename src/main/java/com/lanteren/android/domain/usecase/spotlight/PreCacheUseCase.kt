/*
 * Hands a spotlight ID to the spotlight repository's createSpotlightId call and returns that
 * call's result.
 */
package com.lanteren.android.domain.usecase.spotlight

import com.lanteren.android.domain.repository.SpotlightRepository

import javax.inject.Inject

class PreCacheUseCase @Inject constructor(private val spotlightRepository: SpotlightRepository) {
    /**
     * No check is made on spotlightId here, so an empty or unknown ID goes straight to the
     * repository.
     */
    suspend fun preCache(spotlightId: String) = spotlightRepository.createSpotlightId(spotlightId)
}
