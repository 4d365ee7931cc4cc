/*
 * Groups boolean switches for product-page features such as ecommerce, AR, native cart, back-order
 * disclaimers, back-in-stock and store mode. Every flag defaults to false, so a no-argument
 * instance turns all of them off, and callers enable features by named argument or copy().
 */
package com.lanteren.android.presentation.screen.pdp.models

data class PdpFeatureFlags(
    val isTwistEnabled: Boolean = false,
    val isEcommerceEnabled: Boolean = false,
    val isVirtualArAvailable: Boolean = false,
    val isArAvailable: Boolean = false,
    val isDiamondEnabled: Boolean = false,
    val isSylaLixEnabled: Boolean = false,
    val isGeolocationButtonEnabled: Boolean = false,
    val isVatIncludedEnabled: Boolean = false,
    val isNativeCartAvailable: Boolean = false,
    val isBackOrderDisclaimerEnabled: Boolean = false,
    val isBackOrderDisclaimerEnhancementEnabled: Boolean = false,
    val isBackInStockEnabled: Boolean = false,
    val isBackInStockLegalConsentEnabled: Boolean = false,
    val isAddToCartCrossSellEnabled: Boolean = false,
    val isStoreModeEnabled: Boolean = false,
)
