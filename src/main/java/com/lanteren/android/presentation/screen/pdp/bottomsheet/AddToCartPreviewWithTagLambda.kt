/*
 * Holds one composable lambda that draws the same sample add-to-cart sheet as the untagged
 * variant, except that it passes a tag, so the sheet is shown with its tag set.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.surfaceExtraLightColor
object AddToCartPreviewWithTagLambda {
    val instance = @Composable {
        Box(modifier = Modifier.background(color = LVAppDalteTiaTheme.surfaceExtraLightColor())) {
            // Every argument other than the tag matches the untagged variant, so any difference on
            // screen comes from the tag alone.
            AddToCartContentBottomSheet(
                productName = "Title",
                tag = stringResource(CoreR.string.engraving_add_to_cart_tag),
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
