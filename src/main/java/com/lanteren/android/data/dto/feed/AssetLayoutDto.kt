/*
 * Asset layout values, read from their exact constant names in the payload.
 */
package com.lanteren.android.data.dto.feed

import kotlinx.serialization.Serializable

@Serializable
enum class AssetLayoutDto {
    FULL_WIDTH,
    MARIELOUISE_CENTERED,
    MARIELOUISE_LEFT,
}
