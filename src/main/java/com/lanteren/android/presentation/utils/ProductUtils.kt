/*
 * Chooses the drawable shown behind a product image. A background is honoured only for FRONT
 * views; WORN or a null view always uses DEFAULT. FLOOR then chooses a drawable by aspect ratio,
 * while DEFAULT uses one drawable for every ratio.
 */
package com.lanteren.android.presentation.utils

import androidx.annotation.DrawableRes
import com.lanteren.android.R
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground

object ProductUtils {
    enum class ProductImageRatio {
        R1_1,
        R4_5,
    }

    enum class ProductImageTypeItemView(val key: String) {
        FRONT("front"),
        WORN("worn"),
    }

    @DrawableRes
    fun getDrawableRes(
        typeItemView: ProductImageTypeItemView?,
        background: ProductBackground?,
        imageRatio: ProductImageRatio,
    ) = when (typeItemView) {
        // A FRONT view with no background also falls back to DEFAULT.
        ProductImageTypeItemView.FRONT -> background ?: ProductBackground.DEFAULT
        else -> ProductBackground.DEFAULT
    }.let { backgroundStyle ->
        when (backgroundStyle) {
            ProductBackground.DEFAULT -> R.drawable.background_product_default
            ProductBackground.FLOOR -> when (imageRatio) {
                ProductImageRatio.R1_1 -> R.drawable.background_product_floor_1_1
                ProductImageRatio.R4_5 -> R.drawable.background_product_floor_4_5
            }
        }
    }
}
