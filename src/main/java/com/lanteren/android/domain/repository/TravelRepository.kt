package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.connectivity.travel.Travel

/**
 * A Data Source contract for the Travel.
 */
interface TravelRepository {
    /**
     * Suspending travel operations with no Result wrapper; create and edit both return a Travel.
     */
    suspend fun createTravel(travel: Travel): Travel
    suspend fun deleteTravel(travelId: String)
    suspend fun editTravel(travel: Travel): Travel
    suspend fun getTravelList(): List<Travel>
}
