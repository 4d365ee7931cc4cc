/*
 * Groups the cart feature toggles; every flag defaults to false, so NativeCartFeatureFlags() means
 * all of them off.
 */
package com.lanteren.android.presentation.screen.cart.models

data class NativeCartFeatureFlags(
    val isPayPalNativeEnabled: Boolean = false,
    val isVatIncludedForOrderReview: Boolean = false,
    val isVatIncludedForCartItem: Boolean = false,
    val isRefreshAuthCheckout: Boolean = false,
    val isFeedV3Enabled: Boolean = false

)
