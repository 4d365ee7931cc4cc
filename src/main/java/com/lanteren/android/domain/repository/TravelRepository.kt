package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.connectivity.travel.Travel

/**
 * A Data Source contract for the Travel.
 */
interface TravelRepository {
    /**
     * Fetch or get the [Travel].
     *
     * @return The [Travel] information based.
     */
    suspend fun fetchTravels(): Result<Travel>

    /**
     * Fetch or get the [Travel] with the detail by its unique id.
     *
     * @param id The traveller's unique identifier.
     *
     * @return The [Travel] information based on the given [id].
     */
    suspend fun fetchTravel(id: String): Result<Travel?>

    /**
     * Save new [Travel] information.
     *
     * @param travel The new [Travel] information to be saved.
     *
     * @return A successful [Result] for the save value or [Throwable] if falling to save data.
     */
    suspend fun saveTravel(travel: Travel): Result<Unit>

    /**
     * Updates the [Travel] details.
     */
    suspend fun updateTravel(travel: Travel): Result<Unit>
}
