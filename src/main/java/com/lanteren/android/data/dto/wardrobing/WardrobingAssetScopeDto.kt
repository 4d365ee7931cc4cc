/*
 * Lists the scopes an asset may have, each mapped to its lowercase serialized name.
 */
package com.lanteren.android.data.dto.wardrobing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class WardrobingAssetScopeDto {
    @SerialName("user") USER,
    @SerialName("global") GLOBAL,
    @SerialName("icon") ICON,
}
