package com.lanteren.android.domain.usecase.travel

import com.lanteren.android.domain.repository.TravelRepository

import javax.inject.Inject

/**
 * Passes the travel call through to the repository, which talks to the travel API.
 */
class DeleteTravelUseCase @Inject constructor(
    private val travelRepository: TravelRepository
) {
    suspend fun execute(travelId: String) = travelRepository.deleteTravel(travelId)
}
