package com.lanteren.foundation.model.domain.model.connectivity.lightup

import com.lanteren.foundation.model.domain.model.connectivity.common.FaqVideo

/**
 * INFO: Represents the home page content ui
 */
data class HomePageContent(
    val video: FaqVideo? = null
)
