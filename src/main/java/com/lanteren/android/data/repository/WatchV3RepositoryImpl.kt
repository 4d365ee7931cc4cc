/*
 * Extracts the watch V3 content from a connected objects config: the sync video, the tutorials,
 * the SKU list and the FAQ categories. Each method follows the same nullable chain from the home
 * section down to the watch V3 section and throws instead of returning null when a link or its
 * target is missing. The error differs by method: a plain Throwable for the video and the SKUs, a
 * connectivity exception for the tutorials, and requireNonEmptyList for the FAQ.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.dto.connectivity.common.mapper.requireNonEmptyList
import com.lanteren.android.data.exception.ConnectivityException
import com.lanteren.android.domain.repository.WatchV3Repository
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.model.domain.model.connectivity.common.Tutorial
import com.lanteren.foundation.model.domain.model.connectivity.common.Video
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig
import com.lanteren.foundation.model.domain.model.product.SkuId
import javax.inject.Inject

class WatchV3RepositoryImpl @Inject constructor(

) : WatchV3Repository {
    override fun getSyncVideo(config: ConnectedObjectsConfig): Video {
        val videoAsset = config.sectionHome?.sectionConnectedObject?.sectionWatchV3?.sectionWatchVideo
            ?: throw Throwable("Connected objects -> Video is null for watch")
        return Video(videoAsset.assetVideo, videoAsset.assetVideoSubtitles)
    }

    override fun getWatchObjects(config: ConnectedObjectsConfig): List<Tutorial> {
        // Only a missing tutorial list throws; an empty list is returned as it is.
        return config.sectionHome?.sectionConnectedObject?.sectionWatchV3?.sectionTutorials
            ?: throw ConnectivityException.WatchTutorialException()
    }

    override fun getConnectedObjectList(config: ConnectedObjectsConfig): List<SkuId> {
        // takeUnless turns an empty SKU list into null, so it throws just like a missing section.
        return config.sectionHome?.sectionConnectedObject?.sectionWatchV3?.skuList?.map { skuId -> SkuId(skuId) }?.takeUnless { list -> list.isEmpty() }
            ?: throw Throwable("Connected objects -> Watch V3 sku list is empty")
    }

    override fun getSyncedObjects(config: ConnectedObjectsConfig): List<FaqCategory> {
        return config.sectionHome?.sectionConnectedObject?.sectionWatchV3?.sectionFaq.requireNonEmptyList(
            "Connected objects -> Faq missing for watch v3"
        )
    }
}
