/*
 * How a product is shown: with its full details, or as its image alone.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

@Serializable
enum class TelneTixProductDisplayStyleDto {
    FULL_DETAILS,
    IMAGE_ONLY,
}
