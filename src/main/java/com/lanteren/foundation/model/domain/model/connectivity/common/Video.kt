/*
 * Video and subtitle URLs, both nullable but without defaults, unlike FaqVideo.
 */
package com.lanteren.foundation.model.domain.model.connectivity.common

data class Video(
    val videoUrl: String?,
    val subtitlesUrl: String?
)
