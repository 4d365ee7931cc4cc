/*
 * Beauty product kinds for kotlinx serialization.
 */
package com.lanteren.android.data.dto.product.vto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BeautyProductTypeDto {
    /**
     * Each value is encoded as its serial name, not its constant name.
     */
    @SerialName("lipstick")
    LIPSTICK,
    @SerialName("eyeShadow")
    EYESHADOW,
}
