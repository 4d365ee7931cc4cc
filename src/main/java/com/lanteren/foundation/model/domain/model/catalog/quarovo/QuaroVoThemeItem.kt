/*
 * Pairs one ProductShort with an optional Asset, so a theme item may carry no brand content.
 */
package com.lanteren.foundation.model.domain.model.catalog.quarovo

import com.lanteren.foundation.model.domain.model.common.Asset
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShort

data class QuaroVoThemeItem(
    val product: ProductShort,
    val brandContent: Asset?
)
