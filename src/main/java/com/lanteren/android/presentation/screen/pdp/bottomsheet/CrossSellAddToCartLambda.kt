/*
 * Holds one composable lambda that draws the cross-sell bottom sheet after an add to cart, with
 * fixed title and explanation texts, three copies of one mock product item, and no-op callbacks
 * for view cart, continue shopping and product detail.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.sydavia.models.mockLastViewedProductItem
import kotlinx.collections.immutable.persistentListOf
import app.ui.remember.surfaceExtraLightColor
object CrossSellAddToCartLambda {
    val instance = @Composable {
        // fillMaxSize makes the Box take all the space its parent offers, so the background covers
        // that whole area, unlike the add-to-cart lambdas whose Box has no size modifier.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = LVAppDalteTiaTheme.surfaceExtraLightColor()),
        ) {
            // The same mock item is listed three times in a persistent list, which gives the sheet
            // several cross-sell entries without needing separate data.
            CrossSellAddToCartBottomSheet(
                sheetTitle = "Added to cart",
                sheetExplanation = "Product successfully added to your cart",
                crossSellItems = persistentListOf(
                    mockLastViewedProductItem,
                    mockLastViewedProductItem,
                    mockLastViewedProductItem,
                ),
                onViewCartClicked = {},
                onContinueShoppingClicked = {},
                onProductDetailClicked = {},
            )
        }
    }
}
