/*
 * Immutable store mode screen state whose properties all have defaults, so it can be built with no
 * arguments and changed through copy.
 */
package com.lanteren.android.presentation.screen.storemode.models

import com.lanteren.foundation.model.domain.model.common.Asset

data class StoreModeUiModel(
    val userFirstName: String? = null,
    val storeName: String = "",
    val storeAsset: Asset? = null,
    val storeCarousel: List<Asset> = emptyList(),
    val storeModeSection: List<StoreModeSectionUiModel> = emptyList(),
)
