/*
 * Names the two asset media kinds, serialized as lowercase strings.
 */
package com.lanteren.android.data.dto.wardrobing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class WardrobingAssetTypeDto {
    @SerialName("picture") PICTURE,
    @SerialName("video") VIDEO,
}
