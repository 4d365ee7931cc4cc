/*
 * Provides an item composable that draws a product carousel skeleton placeholder.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components.applicationtips

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.compose.components.editorial.carousels.ProductCarrouselSkeletonItem

/**
 * Both arguments are ignored, so every call draws the same thing.
 */
internal val applicationTipsRecommendedLambda: @Composable (Int, Unit) -> Unit = { _, _ ->
    ProductCarrouselSkeletonItem()
}
