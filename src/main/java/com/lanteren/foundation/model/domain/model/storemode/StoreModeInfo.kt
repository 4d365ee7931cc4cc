/*
 * Gathers store mode content: an optional first name and store name, an optional store asset, a
 * carousel of assets and a list of sections.
 */
package com.lanteren.foundation.model.domain.model.storemode

import com.lanteren.foundation.model.domain.model.common.Asset

data class StoreModeInfo (
    val userFirstName: String?  = null,
    val storeName: String?,
    val storeAsset: Asset?,
    val storeCarousel: List<Asset>,
    val sections: List<StoreModeSection>,
)
