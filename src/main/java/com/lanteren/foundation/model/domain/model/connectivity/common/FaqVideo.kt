/*
 * Video and subtitle URLs for an FAQ; both default to null.
 */
package com.lanteren.foundation.model.domain.model.connectivity.common

data class FaqVideo(
    val subtitlesUrl: String? = null,
    val videoUrl: String? = null
)
