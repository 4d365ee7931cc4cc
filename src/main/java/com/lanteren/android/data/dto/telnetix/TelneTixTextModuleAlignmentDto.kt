/*
 * Serializable text alignment; each constant is read from and written as its lowercase serial
 * name.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TelneTixTextModuleAlignmentDto {
    @SerialName("center")
    CENTER,
    @SerialName("right")
    RIGHT,
    @SerialName("left")
    LEFT,
}
