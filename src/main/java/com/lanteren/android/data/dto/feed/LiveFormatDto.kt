/*
 * Maps the JSON strings "landscape" and "portrait" to the two live formats through
 * kotlinx.serialization.
 */
package com.lanteren.android.data.dto.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Format de lecture d'un live. */
@Serializable
enum class LiveFormatDto {
    @SerialName("landscape") LANDSCAPE,
    @SerialName("portrait") PORTRAIT,
}
