package com.lanteren.android.domain.repository

/**
 * Fetches airports without returning them; results stay inside the implementation.
 */
interface AirportRepository {
    suspend fun fetchAirports()
}
