package com.lanteren.foundation.model.domain.model.connectivity.lightup

import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory

/**
 * INFO: Represents the light up section
 */
data class LightUpSection(
    val faqKeepAll: List<FaqCategory>? = null,
    val faqTrainer: List<FaqCategory>? = null,
    val faqTrunk: List<FaqCategory>? = null,

    val homePageContent: HomePageContent? = null
)
