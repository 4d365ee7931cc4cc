/*
 * Pairs an optional image with an optional video; both may be null.
 */
package com.lanteren.foundation.model.domain.model.story

import com.lanteren.foundation.model.domain.model.common.AssetImage
import com.lanteren.foundation.model.domain.model.common.AssetVideo

data class StoryAsset(
    val image: AssetImage?,
    val video: AssetVideo?,
)
