/*
 * Bundles content for a watch section: asset strings, FAQ categories, tutorials, a
 * SectionWatchVideo and SKU strings.
 */
package com.lanteren.foundation.model.domain.model.connectivity.watchv3

import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.model.domain.model.connectivity.common.Tutorial
import com.lanteren.foundation.model.domain.model.connectivity.watch.SectionWatchVideo

/**
 * Each property defaults to null, so partial data can be built; the lists are read-only List
 * types, unlike the ArrayList fields in the watchface models.
 */
data class SectionWatchV3(
    val assetTutorial: String? = null,
    val assetWatchVideo: String? = null,
    val sectionFaq: List<FaqCategory>? = null,
    val sectionTutorials: List<Tutorial>? = null,
    val sectionWatchVideo: SectionWatchVideo? = null,
    val skuList: List<String>? = null
)
