/*
 * Declares the watch services: pairing and unpairing, listing and renaming the user's watches, and
 * reading tutorials, watchfaces, the sync video and FAQ items from a ConnectedObjectsConfig.
 * Results come back as plain values, not wrapped in Result. Pairing has two forms: pairWatch takes
 * a serial number and key, while pairWatchV2 takes an InAppDispatch and a request object. Both
 * return the paired Watch. getSyncVideo and getConnectedObjects do not suspend.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.connectivity.Watch
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqItem
import com.lanteren.foundation.model.domain.model.connectivity.common.Video
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig
import com.lanteren.foundation.model.domain.model.connectivity.sync.WatchTutorialCategory
import com.lanteren.foundation.model.domain.model.connectivity.watch.PairWatchV2
import com.lanteren.foundation.model.domain.model.connectivity.watch.UnpairWatchV2
import com.lanteren.foundation.model.domain.model.connectivity.watchface.WatchfacePresentation
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * Services of the watch domain: pairing, the user's watches, tutorials, watchfaces and the FAQ.
 */
interface WatchRepository {
    suspend fun renameWatch(config: AppConfig, watchId: String, watchName: String)
    suspend fun getWatchTutorialCategoryList(config: ConnectedObjectsConfig): List<WatchTutorialCategory>
    suspend fun pairWatch(config: AppConfig, serialNumber: String, iotKey: String): Watch
    suspend fun getWatches(config: AppConfig, forceRefresh: Boolean): List<Watch>
    suspend fun getWatchfacePresentationList(
        config: ConnectedObjectsConfig,
        requiredVersions: List<String>
    ): List<WatchfacePresentation>
    /**
     * Does not suspend and may return null, unlike WatchV3Repository's getSyncVideo, which always
     * returns a Video.
     */
    fun getSyncVideo(config: ConnectedObjectsConfig): Video?
    suspend fun sendWatchEmail(dispatch: InAppDispatch, sku: String, mode: Int)
    /**
     * Reports its outcome as a Boolean, while pairing returns the Watch itself.
     */
    suspend fun unpairWatchV2(dispatch: InAppDispatch, request: UnpairWatchV2): Boolean
    /**
     * The watch FAQ items of the connected-objects config.
     */
    fun getConnectedObjects(config: ConnectedObjectsConfig): List<FaqItem>
    suspend fun pairWatchV2(dispatch: InAppDispatch, config: AppConfig, request: PairWatchV2): Watch
}
