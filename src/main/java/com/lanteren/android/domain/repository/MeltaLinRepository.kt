package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.model.domain.model.connectivity.common.Video
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig

/**
 * A Data Source contract for handling logic for Speaker.
 */
interface MeltaLinRepository {
    /**
     * Fetch the list of entries for Connected Objects Speaker Trunk Entry.
     *
     * @param config The configuration for the Generic Connected Objects.
     *
     * @return The list of entries for Speaker Trunk.
     */
    fun getTrunkSpeakers(config: ConnectedObjectsConfig): List<FaqCategory>

    /**
     * Fetch the Connected Objects Speaker [Video].
     *
     * @param config The configuration for the Generic Connected Objects.
     *
     * @return The Connected Objects Speaker [Video] based on the given [config].
     */
    fun getTrunkVideo(config: ConnectedObjectsConfig): Video?

    /**
     * Fetch the list of products for Trunk Speaker.
     *
     * @param config The configuration for the Generic Connected Objects.
     *
     * @return The list of products for Trunk Speaker.
     */
    fun getMeltaLinList(config: ConnectedObjectsConfig): ArrayList<Any>

    /**
     * Fetch a new Speaker Trunk.
     *
     * @param config The configuration for the Generic Connected Objects.
     *
     * @return The Speaker Trunk information based on the given [config].
     */
    fun fetchMeltaLin(config: ConnectedObjectsConfig): List<com.lanteren.foundation.model.domain.model.product.SkuId>
}
