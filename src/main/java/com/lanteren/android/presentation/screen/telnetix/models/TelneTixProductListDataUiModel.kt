/*
 * Bundles a list of carousel items with optional image and display styles, and defines value
 * equality over all three, so models built from equal data compare and hash as the same.
 */
package com.lanteren.android.presentation.screen.telnetix.models

import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel

class TelneTixProductListDataUiModel(
    val products: List<CarouselSItemUiModel>,
    val imageStyle: TelneTixProductImageStyleUiModel?,
    val displayStyle: TelneTixProductDisplayStyleUiModel?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelneTixProductListDataUiModel) return false

        // Product lists are equal when they hold equal items in the same order.
        if (products != other.products) return false
        if (imageStyle != other.imageStyle) return false
        if (displayStyle != other.displayStyle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = products.hashCode()
        // A null style adds 0 to the hash, which matches equals, where two null styles are equal.
        result = 31 * result + (imageStyle?.hashCode() ?: 0)
        result = 31 * result + (displayStyle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TelneTixProductListDataUiModel(" +
            "products=$products, " +
            "imageStyle=$imageStyle, " +
            "displayStyle=$displayStyle" +
            ")"
    }
}
