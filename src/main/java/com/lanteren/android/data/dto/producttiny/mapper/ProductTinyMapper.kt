/*
 * Converts a ProductTinyDto into the domain ProductTiny, wrapping a present id in ProductId and a
 * present price in ProductShortPrice, and mapping the image through toAssetImage.
 */
package com.lanteren.android.data.dto.producttiny.mapper

import com.lanteren.android.data.dto.common.mapper.toAssetImage
import com.lanteren.android.data.dto.producttiny.ProductTinyDto
import com.lanteren.foundation.model.domain.model.product.ProductId
import com.lanteren.foundation.model.domain.model.productshortlist.ProductShortPrice
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import com.lanteren.foundation.model.domain.model.producttiny.ProductTiny

fun ProductTinyDto.toProductTiny(): ProductTiny {
    // Background names are uppercased before ProductBackground.valueOf, so letter case does not
    // matter, and a null background becomes DEFAULT.
    return ProductTiny(
        id = this.id?.let { ProductId(it) },
        name = this.name,
        image = this.image.toAssetImage(),
        sku = this.sku,
        price = this.price?.let { ProductShortPrice(it.isVariable, it.formattedValue) },
        background = this.background?.uppercase()?.let { ProductBackground.valueOf(it) } ?: ProductBackground.DEFAULT,
        color = this.color,
    )
}
