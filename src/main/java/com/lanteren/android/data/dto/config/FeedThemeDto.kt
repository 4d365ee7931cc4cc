/*
 * Maps the JSON strings "light" and "dark" onto the two theme constants.
 */
package com.lanteren.android.data.dto.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FeedThemeDto {
    @SerialName("light")
    LIGHT,
    @SerialName("dark")
    DARK,
}
