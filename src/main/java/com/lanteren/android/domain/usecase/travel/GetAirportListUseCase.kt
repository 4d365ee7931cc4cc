package com.lanteren.android.domain.usecase.travel

import com.lanteren.android.domain.repository.AirportRepository
import com.lanteren.foundation.model.domain.model.connectivity.travel.Airport

import javax.inject.Inject

/**
 * Loads the airports through the repository (cached once loaded); the screen sorts and groups them.
 */
class GetAirportListUseCase @Inject constructor(
    private val airportRepository: AirportRepository
) {
    suspend fun getAirports(): List<Airport> = airportRepository.fetchAirports().toList()
}
