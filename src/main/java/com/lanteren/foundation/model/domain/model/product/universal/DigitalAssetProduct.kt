/*
 * Describes a digital asset by its category and URL, with an enum kind and name.
 */
package com.lanteren.foundation.model.domain.model.product.universal

data class DigitalAssetProduct(
    val type: DigitalAssetProductType,
    val category: String,
    val url: String,
    val name: DigitalAssetProductName
)
