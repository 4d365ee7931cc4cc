package com.lanteren.foundation.model.domain.model.connectivity.sync

/**
 * INFO: Represents the section tutorials
 */
data class SectionTutorials(
    val captionText: String? = null,
    val icon: String? = null,
    val identifier: String? = null,
    val items: List<WatchTutorial>? = null,
    val title: String? = null
)
