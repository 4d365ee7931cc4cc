package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.connectivity.travel.Airport

/**
 * Fetches the airports, from the cache once loaded.
 */
interface AirportRepository {
    suspend fun fetchAirports(): Collection<Airport>
}
