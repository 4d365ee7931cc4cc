/*
 * Serializable text module kind, encoded as the lowercase strings citation or paragraph.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TelneTixTextModuleTypeDto {
    @SerialName("citation")
    CITATION,
    @SerialName("paragraph")
    PARAGRAPH,
}
