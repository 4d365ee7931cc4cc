/*
 * Bundles the beauty flow's feature switches; every flag defaults to false, so building it with no
 * arguments turns all of them off.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

data class BeautyFeatureFlags(
    val isVatIncludedEnabled: Boolean = false,
    val isAddToCartEnabled: Boolean = false,
    val isNativeCartAvailable: Boolean = false,
    val isBackInStockEnabled: Boolean = false,
    val isBackInStockLegalConsentEnabled: Boolean = false,
)
