package com.lanteren.foundation.model.domain.model.connectivity.horizon

import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqVideo
import com.lanteren.foundation.model.domain.model.connectivity.common.Tutorial

/**
 * INFO: Represents the horizon speaker section
 */
data class HorizonSpeakerSection(
    val faq: List<FaqCategory>? = null,

    val skuList: List<String>? = null,
    val tutorial: List<Tutorial>? = null,

    val video: FaqVideo? = null
)
