package com.lanteren.foundation.model.domain.model.connectivity.sync

/**
 * INFO: Represents the connected objects config
 */
data class ConnectedObjectsConfig(
    val assets: List<String>? = null,

    val sectionHome: SectionHome? = null,
    val version: String? = null,

    val configRevision: Long? = null
)
