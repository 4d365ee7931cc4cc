/*
 * Maps the JSON strings "light" and "dark" onto two theme constants.
 */
package com.lanteren.android.data.dto.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SydaViaThemeDto {
    @SerialName("light")
    LIGHT,
    @SerialName("dark")
    DARK,
}
