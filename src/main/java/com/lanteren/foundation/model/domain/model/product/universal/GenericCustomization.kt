/*
 * Customization entry holding a configurator URL and image; its configuration and tag may be null.
 */
package com.lanteren.foundation.model.domain.model.product.universal

import com.lanteren.foundation.model.domain.model.common.AssetImage

data class GenericCustomization(
    val configuratorUrl: String,
    val currentConfiguration: CustomizationConfiguration?,
    val image: AssetImage,
    val tag : String?
)
