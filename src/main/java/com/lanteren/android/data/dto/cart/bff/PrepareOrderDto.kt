/*
 * Serializable single-flag holder; hasOutOfStock decodes to null when the field is absent or null.
 */
package com.lanteren.android.data.dto.cart.bff

import kotlinx.serialization.Serializable

@Serializable
data class PrepareOrderDto(
    val hasOutOfStock: Boolean? = null
)
