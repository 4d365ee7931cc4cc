package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.spotlight.Spotlight
import com.lanteren.foundation.model.domain.model.spotlight.WorkInfoResult
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * Contract for setting spotlight notification for a notification.
 */
interface SpotlightRepository {

    /**
     * Set a spotlight notification for a given [id].
     *
     * @param id The notification id to register the spotlight for which will fetch the notification data.
     *
     * @return A successful [Result] if the spotlight registration succeeded.
     */
    suspend fun fetchSpotlight(id: String): Result<Unit>

    /**
     * fetch an exists spotlight Id.
     *
     * @param id The notification Id to be fetched.
     *
     * @return The flow of [UUID].
     */
    fun getSpotlightFlow(id: UUID): Flow<UUID?>

    /**
     * Request whether to create a spotlight id with the given [id], it will return null if use the
     * same id.
     *
     * @param id The notification id to register the spotlight for which will fetch the notification data.
     *
     * @return The [UUID] or null.
     */
    fun createSpotlightId(id: String): UUID?

    /**
     * Request whether to delete a spotlight id with the given [id].
     *
     * @param id The spotlight id to be deleted.
     */
    suspend fun deleteSpotlight(id: UUID)

    /**
     * Loads the spotlight of the given [id].
     */
    suspend fun getSpotlight(id: String): Result<Spotlight>

    /**
     * The states of the pre-cache work of the given [id].
     */
    fun listenPreCache(id: UUID): Flow<WorkInfoResult>
}
