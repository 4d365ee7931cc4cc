/*
 * Declares non-suspending reads from a ConnectedObjectsConfig: a sync video, tutorials, SKU ids
 * and FAQ categories. The video here is never null.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.model.domain.model.connectivity.common.Tutorial
import com.lanteren.foundation.model.domain.model.connectivity.common.Video
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig
import com.lanteren.foundation.model.domain.model.product.SkuId

interface WatchV3Repository {
    fun getSyncVideo(config: ConnectedObjectsConfig): Video

    /**
     * Returns Tutorial items.
     */
    fun getWatchObjects(config: ConnectedObjectsConfig): List<Tutorial>
    fun getConnectedObjectList(config: ConnectedObjectsConfig): List<SkuId>
    fun getSyncedObjects(config: ConnectedObjectsConfig): List<FaqCategory>
}
