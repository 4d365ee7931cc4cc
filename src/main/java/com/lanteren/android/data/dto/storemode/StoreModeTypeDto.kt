/*
 * Names the section types; SIMPLE is read from and written as the JSON string simple.
 */
package com.lanteren.android.data.dto.storemode

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class StoreModeTypeDto {
    @SerialName(value = "simple")
    SIMPLE
}
