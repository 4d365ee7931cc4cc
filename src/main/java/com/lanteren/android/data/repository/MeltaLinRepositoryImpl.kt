/*
 * Reads the MeltaLin part of a ConnectedObjectsConfig, found under sectionHome,
 * sectionConnectedObject and meltaLinSection, and turns it into FAQ categories, a flat item list,
 * a video and SKU ids. No method fetches anything. Each one walks the same null-safe chain and
 * returns an empty list or an empty Video when any link is null.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.dto.connectivity.common.mapper.toVideo
import com.lanteren.android.domain.repository.MeltaLinRepository
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.model.domain.model.connectivity.common.Video
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig
import com.lanteren.foundation.model.domain.model.product.SkuId
import javax.inject.Inject

class MeltaLinRepositoryImpl @Inject constructor(

) : MeltaLinRepository {

    override fun getTrunkSpeakers(
        connectedObjectsConfig: ConnectedObjectsConfig,
    ): List<FaqCategory> {
        return connectedObjectsConfig.sectionHome?.sectionConnectedObject?.meltaLinSection?.faq
            ?: listOf()
    }

    /**
     * Flattens the items of every category in order, so categories with 2 and 3 items give one
     * list of 5.
     */
    override fun getMeltaLinList(connectedObjectsConfig: ConnectedObjectsConfig): ArrayList<Any> =
        ArrayList(getTrunkSpeakers(connectedObjectsConfig).flatMap { it.items })

    override fun getTrunkVideo(connectedObjectsConfig: ConnectedObjectsConfig): Video {
        return connectedObjectsConfig
            .sectionHome
            ?.sectionConnectedObject
            ?.meltaLinSection
            ?.video?.toVideo() ?: Video(null, null)
    }

    override fun fetchMeltaLin(config: ConnectedObjectsConfig): List<SkuId> {
        return config.sectionHome?.sectionConnectedObject?.meltaLinSection?.skuList?.map {
            SkuId(it)
        } ?: listOf()
    }

}
