/*
 * Holds one composable lambda that draws the add-to-cart bottom sheet content with fixed sample
 * values, no tag, an empty image URL and a no-op confirm callback, on the theme's extra-light
 * surface colour.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import app.ui.remember.surfaceExtraLightColor
object AddToCartPreviewLambda {
    val instance = @Composable {
        // The Box has only a background modifier and no size modifier, so the sheet content
        // decides how much space is coloured.
        Box(modifier = Modifier.background(color = LVAppDalteTiaTheme.surfaceExtraLightColor())) {
            AddToCartContentBottomSheet(
                productName = "Title",
                tag = null,
                productBackground = ProductBackground.DEFAULT,
                productImageUrl = "",
                productImageAlt = "Product preview",
                variationsSelected = listOf("Brown", "2XL", "Mushroom leather"),
                productPrice = "1337 $",
                isAddToCartEnabled = true,
                onAddToCartConfirmed = {},
            )
        }
    }
}
