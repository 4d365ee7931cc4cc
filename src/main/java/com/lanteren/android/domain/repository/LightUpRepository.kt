package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.connectivity.LightUpProduct
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqItem
import com.lanteren.foundation.model.domain.model.connectivity.common.Video
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig

/**
 * Contract for providing data for Light-Up.
 */
interface LightUpRepository {
    /**
     * Get the items from the specific [config] category.
     *
     * @param config The configuration for specific Connected Objects Light-Up.
     *
     * @return The collection of items from the specific [config] category.
     */
    fun getLightUpItems(config: ConnectedObjectsConfig): Collection<FaqCategory>

    /**
     * Get the list of entries from the specific [config] category.
     *
     * @param config The configuration for specific Connected Objects Light-Up.
     *
     * @return The list of entries from the specific [config] category.
     */
    fun getLightUpEntries(connectedObjectsConfig: ConnectedObjectsConfig): List<FaqCategory>

    /**
     * Get the list of [ConnectedObjectsConfig] from the specific Connected Objects Light-Up category.
     *
     * @param config The configuration for the specific Connected Objects Light-Up.
     *
     * @return The list of [ConnectedObjectsConfig] from the specific [config] category.
     */
    fun getLightUpConfigs(connectedObjectsConfig: ConnectedObjectsConfig): List<FaqCategory>

    /**
     * Get the list of [LightUpProduct] in all Connected Objects Light-Up.
     *
     * @param config The configuration for the specific Connected Objects Light-Up.
     *
     * @return The list of [LightUpProduct] in the specific Connected Objects Light-Up.
     */
    fun getLightUpList(connectedObjectsConfig: ConnectedObjectsConfig): ArrayList<FaqItem>
    fun getLightUpEntryList(connectedObjectsConfig: ConnectedObjectsConfig): ArrayList<FaqItem>

    /**
     * Deletes the stored Light-Up product of the given [deviceId].
     */
    suspend fun deleteLightUpByDeviceId(deviceId: String)

    /**
     * Get the products from the specific [config] category.
     *
     * @param config The configuration for specific Connected Objects Light-Up.
     *
     * @return The collection of products from the specific [config] category.
     */
    fun getLightUpCollection(config: ConnectedObjectsConfig): Collection<FaqCategory>

    /**
     * Get the Connected Objects [Video] to play on Light-Up category.
     *
     * @param config The configuration for the specific Connected Objects Light-Up.
     *
     * @return The Connected Objects [Video] for the specific [config] category.
     */
    fun getLightUpVideo(config: ConnectedObjectsConfig): Video

    /**
     * Save Light-Up object which has been shown previously in Light-Up original screen.
     *
     * @param lightUp The Light-Up object which needs to be saved.
     *
     * @return [Result] if successful or Error if otherwise.
     */
    suspend fun saveLightUpProduct(product: LightUpProduct)

    /**
     * Delete the specific Light-Up object.
     *
     * @param lightUp The Light-Up object which needs to be deleted.
     *
     * @return [Result] if successful or Error if otherwise.
     */
    suspend fun deleteLightUpProduct(product: LightUpProduct)

    /**
     * Get the list of products in the Connected Objects Light-Up.
     *
     * @param config The configuration for the specific Connected Objects Light-Up.
     *
     * @return The list of products in the Connected Objects Light-Up.
     */
    suspend fun getLightUpProducts(includeKeepAll: Boolean, includeX408Pair: Boolean ): List<LightUpProduct>
}
