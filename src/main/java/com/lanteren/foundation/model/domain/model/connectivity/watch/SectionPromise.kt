/*
 * Groups asset strings with FAQ, tutorial, watch video and watchface sections; every field is
 * nullable and defaults to null, so an instance can be built with any subset present.
 */
package com.lanteren.foundation.model.domain.model.connectivity.watch

import com.lanteren.foundation.model.domain.model.connectivity.sync.SectionFaq
import com.lanteren.foundation.model.domain.model.connectivity.sync.SectionTutorials

data class SectionPromise(
    val assetMyWatch: String? = null,
    val assetProductList: String? = null,
    val assetTutorial: String? = null,
    val assetWatchVideo: String? = null,
    val assetWatchface: String? = null,
    val sectionFaq: List<SectionFaq>? = null,
    val sectionTutorials: List<SectionTutorials>? = null,
    val sectionWatchVideo: SectionWatchVideo? = null,
    val sectionWatchfaces: List<SectionWatchfaces>? = null
)
