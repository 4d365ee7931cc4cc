/*
 * A web-only customization that carries just an image.
 */
package com.lanteren.foundation.model.domain.model.product.universal

import com.lanteren.foundation.model.domain.model.common.AssetImage

data class WebOnlyProductCustomization(
    val image: AssetImage,
)
