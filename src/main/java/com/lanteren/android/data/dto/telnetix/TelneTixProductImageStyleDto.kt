/*
 * The style of a product's image, decoded from the constant names REGULAR or MARIE_LOUISE.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

@Serializable
enum class TelneTixProductImageStyleDto {
    REGULAR,
    MARIE_LOUISE,
}
