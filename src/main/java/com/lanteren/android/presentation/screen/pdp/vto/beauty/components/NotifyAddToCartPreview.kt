/*
 * Shows the notify add-to-cart sheet content for a logged-in user and a mock product of mixed
 * availability; every click handler does nothing, and stock requests go to
 * NotifyAddToCartSkuLambda.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import androidx.compose.runtime.Composable

import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.mockBeautyAddToCartMixedAvailability

@Composable
fun NotifyAddToCartPreview() {
    BeautyNotifyAddToCartBottomSheetContent(
        product = mockBeautyAddToCartMixedAvailability,
        isLoggedIn = true,
        onAskForStockClick = NotifyAddToCartSkuLambda,
        onAddToCartClick = {},
        onNavigateToLogin = {},
    )
}
