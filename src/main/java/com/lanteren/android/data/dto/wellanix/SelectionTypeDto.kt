/*
 * Serializable enum giving the kind of a selection.
 */
package com.lanteren.android.data.dto.wellanix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SelectionTypeDto {
    /**
     * Values are encoded as inStore and wardrobing, not as the constant names.
     */
    @SerialName("inStore")
    IN_STORE,

    @SerialName("wardrobing")
    WARDROBING,
}
