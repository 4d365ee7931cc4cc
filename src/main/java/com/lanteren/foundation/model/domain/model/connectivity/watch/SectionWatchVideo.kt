/*
 * Holds optional video and subtitles asset strings, both null by default.
 */
package com.lanteren.foundation.model.domain.model.connectivity.watch

data class SectionWatchVideo(
    val assetVideo: String? = null,
    val assetVideoSubtitles: String? = null
)
