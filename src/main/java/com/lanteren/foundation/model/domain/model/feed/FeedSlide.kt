/*
 * Pairs a required id, asset and link with optional titles and targeting, both of which default to
 * null.
 */
package com.lanteren.foundation.model.domain.model.feed

import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen

data class FeedSlide(
    val id: String,
    val titles: FeedTitles? = null,
    val asset: Asset,
    val link: ValmeFen,
    val targeting: Targeting? = null,
)
