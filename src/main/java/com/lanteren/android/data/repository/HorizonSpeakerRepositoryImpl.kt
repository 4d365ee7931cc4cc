/*
 * Reads the horizon speaker section nested under sectionHome.sectionConnectedObject of a
 * ConnectedObjectsConfig and turns it into SKU ids, a video, FAQ categories and tutorials. The
 * class holds no state, and each getter walks the same null-safe chain on every call. A missing
 * link yields an empty list or a Video with null urls, except for tutorials, which throw.
 * getSpeakerList builds on getSpeakers by flattening the items of each FAQ category.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.dto.connectivity.common.mapper.toVideo
import com.lanteren.android.data.exception.ConnectivityException
import com.lanteren.android.domain.repository.HorizonSpeakerRepository
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.model.domain.model.connectivity.common.Tutorial
import com.lanteren.foundation.model.domain.model.connectivity.common.Video
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig
import com.lanteren.foundation.model.domain.model.product.SkuId

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HorizonSpeakerRepositoryImpl @Inject constructor() : HorizonSpeakerRepository {

    /**
     * Items keep category order: categories holding 3 and 2 items give one list of 5, and the list
     * is empty when there is no faq section.
     */
    override fun getSpeakerList(connectedObjectsConfig: ConnectedObjectsConfig): ArrayList<Any> {
        val speakerList = arrayListOf<Any>()
        getSpeakers(connectedObjectsConfig).forEach {
            speakerList.addAll(it.items)
        }
        return speakerList
    }

    /**
     * Same mapping as getHorizonSpeakerSkuList, run on Dispatchers.IO so callers can suspend instead of
     * blocking.
     */
    override suspend fun getHorizonSpeakerSkuListWithCoroutine(config: ConnectedObjectsConfig): List<SkuId> = withContext(
        Dispatchers.IO
    ) {
        // Each raw SKU string is wrapped as a SkuId in its original order, and duplicates are
        // kept.
        config.sectionHome?.sectionConnectedObject?.horizonSpeakerSection?.skuList?.map {
            SkuId(it)
        } ?: emptyList()
    }

    override fun getHorizonSpeakerSkuList(config: ConnectedObjectsConfig): List<SkuId> =
        config.sectionHome?.sectionConnectedObject?.horizonSpeakerSection?.skuList?.map {
            SkuId(it)
        } ?: emptyList()

    override fun getSpeakerVideo(config: ConnectedObjectsConfig): Video {
        val videoDto = config.sectionHome?.sectionConnectedObject?.horizonSpeakerSection?.video
        // A null video falls back to a Video with both urls null, so callers never receive null.
        return videoDto?.toVideo() ?: Video(videoUrl = null, subtitlesUrl = null)
    }

    override fun getSpeakers(connectedObjectsConfig: ConnectedObjectsConfig): List<FaqCategory> =
        connectedObjectsConfig.sectionHome?.sectionConnectedObject?.horizonSpeakerSection?.faq
            ?: emptyList()

    /**
     * Only an absent tutorial list throws NoSpeakerTutorialException; a present but empty list is
     * returned as is.
     */
    override fun getSpeakerItems(config: ConnectedObjectsConfig): List<Tutorial> =
        config.sectionHome?.sectionConnectedObject?.horizonSpeakerSection?.tutorial
            ?: throw ConnectivityException.NoSpeakerTutorialException()
}
