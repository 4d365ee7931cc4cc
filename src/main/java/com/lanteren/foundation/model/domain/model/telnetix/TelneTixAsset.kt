/*
 * Holds one carousel item: a nullable image and video, a required caption and an optional ratio.
 * Nothing stops both media from being null.
 */
package com.lanteren.foundation.model.domain.model.telnetix

import com.lanteren.foundation.model.domain.model.common.AssetImage
import com.lanteren.foundation.model.domain.model.common.AssetVideo

data class TelneTixAsset(
    val image: AssetImage?,
    val video: AssetVideo?,
    val caption: String,
    val ratio: TelneTixSizeCard?,
)
