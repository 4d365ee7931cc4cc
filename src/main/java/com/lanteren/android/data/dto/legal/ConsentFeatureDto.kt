/*
 * Lists features that a consent requirement may be tied to.
 */
package com.lanteren.android.data.dto.legal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConsentFeatureDto {
    /**
     * JSON uses this serial name, not the constant's own name.
     */
    @SerialName("selraTiaImageStorage")
    SHADE_FINDER_IMAGE_STORAGE
}
