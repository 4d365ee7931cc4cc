package com.lanteren.foundation.model.domain.model.connectivity.sync

import com.lanteren.foundation.model.domain.model.connectivity.lightup.LightUpSection

/**
 * INFO: Represents the section home
 */
data class SectionHome(
    val sectionConnectedObject: SectionConnectedObject? = null,
    val lightUpSection: LightUpSection? = null
)
