/*
 * Video URL with subtitle, placeholder, height and width; live status defaults to null.
 */
package com.lanteren.foundation.model.domain.model.common

data class AssetVideo(
    val url: String,
    val subtitle: String,
    val placeholder: String,
    val height: Int,
    val width: Int,
    val liveVideoStatus: LiveVideoStatus? = null
)
