package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.connectivity.common.Video
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig

/**
 * A Data Source contract for providing data for Horizon Speaker.
 */
interface HorizonSpeakerRepository {
    /**
     * Fetch the list of products for Horizon Speaker.
     *
     * @param config The configuration for the Horizon Speaker experience.
     *
     * @return The list of products for Horizon Speaker.
     */
    fun getSpeakerList(config: ConnectedObjectsConfig): ArrayList<Any>

    /**
     * Fetch the Horizon Speaker product.
     *
     * @param config The configuration for the Horizon Speaker experience.
     *
     * @return The Horizon Speaker product information.
     */
    suspend fun fetchSpeaker(config: ConnectedObjectsConfig): Result<Any?>

    /**
     * Fetch the Horizon Speaker state.
     *
     * @param config The configuration for the Horizon Speaker experience.
     *
     * @return The Horizon Speaker state information.
     */
    fun fetchSpeakerState(config: ConnectedObjectsConfig): Any?

    /**
     * Fetch the Horizon Speaker [Video].
     *
     * @param config The configuration for the Horizon Speaker experience.
     *
     * @return The Horizon Speaker [Video] based on the given [config].
     */
    fun getSpeakerVideo(config: ConnectedObjectsConfig): Video

    /**
     * Fetch the list of Horizon Speaker.
     *
     * @param config The configuration for the Horizon Speaker experience.
     *
     * @return The list of Horizon Speaker Entry.
     */
    fun getSpeakers(config: ConnectedObjectsConfig): List<Any>

    /**
     * Fetch the list of items for Horizon Speaker.
     *
     * @param config The configuration for the Horizon Speaker experience.
     *
     * @return The list of items for Horizon Speaker.
     */
    fun getSpeakerItems(config: ConnectedObjectsConfig): List<Any>
}
