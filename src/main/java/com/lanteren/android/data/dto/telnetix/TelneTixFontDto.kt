/*
 * Maps font names in serialized data to enum constants through their SerialName strings.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TelneTixFontDto {
    /**
     * Encoding writes this string, not the constant name DEFAULT.
     */
    @SerialName("default")
    DEFAULT,

    @SerialName("hanley-pro")
    HANLEY_PRO,

    @SerialName("anglaise-f")
    ANGLAISE_F,

    @SerialName("cond")
    COND,
}
