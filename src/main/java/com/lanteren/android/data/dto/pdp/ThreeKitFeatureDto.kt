/*
 * Customization feature kinds, written in JSON as lowercase monogram or beauty.
 */
package com.lanteren.android.data.dto.pdp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ThreeKitFeatureDto {
    @SerialName("monogram") MONOGRAM,
    @SerialName("beauty") BEAUTY,
}
