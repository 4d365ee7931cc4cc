/*
 * Immutable value pairing a customization's title and description with its configurator URL and
 * image.
 */
package com.lanteren.foundation.model.domain.model.product.universal

import com.lanteren.foundation.model.domain.model.common.AssetImage

data class DiamondCustomization(
    val title: String,
    val description: String,
    val configuratorUrl: String,
    val image: AssetImage
)
