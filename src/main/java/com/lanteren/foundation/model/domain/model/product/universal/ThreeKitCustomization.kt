/*
 * Holds a configurator URL, an optional current configuration, an image, an optional tag and the
 * feature kind.
 */
package com.lanteren.foundation.model.domain.model.product.universal

import com.lanteren.foundation.model.domain.model.common.AssetImage

data class ThreeKitCustomization(
    val configuratorUrl: String,
    val currentConfiguration: CustomizationConfiguration?,
    val image: AssetImage,
    val tag: String?,
    val feature: ThreeKitFeature,
)
