/*
 * Holds an id and an asset, with targeting optional and null by default.
 */
package com.lanteren.foundation.model.domain.model.feed

import com.lanteren.foundation.model.domain.model.common.Asset

data class FeedSlideSingle(
    val id: String,
    val asset: Asset,
    val targeting: Targeting? = null,
)
