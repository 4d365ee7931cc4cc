/*
 * Asset name enum whose constants serialize as their @SerialName strings, not Kotlin names.
 */
package com.lanteren.android.data.dto.model3dasset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Model3dAssetNameDto {
    @SerialName("LD-R")
    LD_R,

    @SerialName("background3D")
    BACKGROUND_3D,
}
