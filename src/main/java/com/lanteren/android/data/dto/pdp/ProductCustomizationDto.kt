package com.lanteren.android.data.dto.pdp

import kotlinx.serialization.Serializable

/** PDP customization bundle. */
@Serializable
data class ProductCustomizationDto(
    val threeKit: ThreeKitCustomizationDto? = null,
    val webOnly: WebOnlyProductCustomizationDto? = null,
    val diamond: DiamondCustomizationDto? = null,
    val hotStamping: GenericCustomizationDto? = null,
    val perfumeEngraving: GenericCustomizationDto? = null,
)
