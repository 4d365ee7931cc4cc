package com.lanteren.android.domain.usecase.travel

import com.lanteren.android.domain.repository.TravelRepository

import com.lanteren.foundation.model.domain.model.connectivity.travel.Travel
import javax.inject.Inject

/**
 * Passes the travel call through to the repository, which talks to the travel API.
 */
class GetTravelListUseCase @Inject constructor(
    private val travelRepository: TravelRepository
) {
    suspend operator fun invoke(): List<Travel> = travelRepository.getTravelList()
}
