package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.model.domain.model.connectivity.common.Tutorial
import com.lanteren.foundation.model.domain.model.connectivity.common.Video
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig
import com.lanteren.foundation.model.domain.model.product.SkuId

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
    fun getSpeakerList(connectedObjectsConfig: ConnectedObjectsConfig): ArrayList<Any>
    suspend fun getHorizonSpeakerSkuListWithCoroutine(config: ConnectedObjectsConfig): List<SkuId>

    /**
     * Get the Horizon Speaker SKU list.
     *
     * @param config The configuration for the Horizon Speaker experience.
     *
     * @return The Horizon Speaker SKU list.
     */
    fun getHorizonSpeakerSkuList(config: ConnectedObjectsConfig): List<SkuId>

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
    fun getSpeakers(connectedObjectsConfig: ConnectedObjectsConfig): List<FaqCategory>

    /**
     * Fetch the list of items for Horizon Speaker.
     *
     * @param config The configuration for the Horizon Speaker experience.
     *
     * @return The list of items for Horizon Speaker.
     */
    fun getSpeakerItems(config: ConnectedObjectsConfig): List<Tutorial>
}
