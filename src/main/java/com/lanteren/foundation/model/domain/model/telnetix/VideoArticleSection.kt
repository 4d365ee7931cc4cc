/*
 * Data class extending TelneTixSection that pairs a card ratio with an optional asset.
 */
package com.lanteren.foundation.model.domain.model.telnetix

import com.lanteren.foundation.model.domain.model.common.Asset

data class VideoArticleSection(
    val ratio: TelneTixSizeCard,
    val asset: Asset?
) : TelneTixSection()
