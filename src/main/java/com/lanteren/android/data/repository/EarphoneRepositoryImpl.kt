/*
 * Reads the earphone section of the connected-objects configuration and pulls out its video, FAQ
 * categories, product SKUs and tutorials. Each getter walks the same nullable chain sectionHome,
 * sectionConnectedObject, earphoneSection. Each one throws when any link or the final value is
 * missing, so callers get either data or an exception, never null. The class keeps no state, so
 * the getters can be called in any order.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.dto.connectivity.common.mapper.requireNonEmptyList
import com.lanteren.android.data.dto.connectivity.common.mapper.toVideo
import com.lanteren.android.data.exception.ConnectivityException
import com.lanteren.android.domain.repository.EarphoneRepository
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.model.domain.model.connectivity.common.Tutorial
import com.lanteren.foundation.model.domain.model.connectivity.common.Video
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig
import com.lanteren.foundation.model.domain.model.product.SkuId
import javax.inject.Inject

/**
 * getObjectList wraps each raw string in SkuId and treats an empty list like a missing one: for
 * skuList = [], map gives [], takeIf rejects it, and a Throwable is thrown. getObjects leaves its
 * null or empty check to requireNonEmptyList. getEntries throws a typed ConnectivityException,
 * while getVideo and getObjectList throw a plain Throwable.
 */
class EarphoneRepositoryImpl @Inject constructor() :
    EarphoneRepository {
    /**
     * @throws Throwable
     */
    override fun getVideo(config: ConnectedObjectsConfig): Video =
        config.sectionHome?.sectionConnectedObject?.earphoneSection?.video
            ?.toVideo()
            ?: throw Throwable("Connected objects -> Video is null for earphones section")

    /**
     * @throws Throwable when the list of FAQ categories is missing
     */
    override fun getObjects(config: ConnectedObjectsConfig): List<FaqCategory> =
        config.sectionHome?.sectionConnectedObject?.earphoneSection?.faq.requireNonEmptyList(
            "Connected objects -> Faq missing for earphones"
        )

    /**
     * @throws Throwable
     */
    override fun getObjectList(config: ConnectedObjectsConfig): List<SkuId> =
        config.sectionHome
            ?.sectionConnectedObject
            ?.earphoneSection
            ?.skuList
            ?.map { SkuId(it) }
            ?.takeIf { it.isNotEmpty() }
            ?: throw Throwable("Connected objects -> The list of earphones products is null or empty")

    /**
     * @throws ConnectivityException.NoEarphoneTutorialException
     */
    override fun getEntries(config: ConnectedObjectsConfig): List<Tutorial> =
        config.sectionHome
            ?.sectionConnectedObject
            ?.earphoneSection
            ?.tutorial
            ?: throw ConnectivityException.NoEarphoneTutorialException()
}
