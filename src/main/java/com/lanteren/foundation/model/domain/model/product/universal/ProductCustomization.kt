/*
 * Groups the customization kinds a product can offer; any of them may be null.
 */
package com.lanteren.foundation.model.domain.model.product.universal

data class ProductCustomization(
    val threeKit: ThreeKitCustomization?,
    val webOnly: WebOnlyProductCustomization?,
    val diamond: DiamondCustomization?,
    val hotStamping: GenericCustomization?,
    val perfumeEngraving: GenericCustomization?,
)
