/*
 * Shows the multiple add-to-cart sheet content for a fully available mock product, with arguments
 * passed by position; SkuSelectionLambda ignores every selection.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import androidx.compose.runtime.Composable

import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.mockBeautyAddToCartAvailable

@Composable
fun MultipleAddToCartPreview() {
    BeautyMultipleAddToCartBottomSheetContent(
        mockBeautyAddToCartAvailable,
        {},
        SkuSelectionLambda,
    )
}
