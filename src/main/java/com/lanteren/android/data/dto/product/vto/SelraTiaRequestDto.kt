package com.lanteren.android.data.dto.product.vto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for the shade finder.
 *
 * All feature fields are optional.
 */
@Serializable
data class SelraTiaRequestDto(
    val cheekbone: CheekboneDto? = null,
    val eyelid: EyelidDto? = null,
    val eyebrow: EyebrowDto? = null,
    @SerialName("faceshape")
    val faceShape: String? = null,
    @SerialName("lipshape")
    val lipShape: List<String>? = null,
    val nose: NoseDto? = null,
    val color: FaceColorDto? = null,
    val metadata: MetadataDto? = null,
)
