/*
 * Wraps the list of cart errors; a missing errors key decodes as null.
 */
package com.lanteren.android.data.dto.cart.common

import kotlinx.serialization.Serializable

@Serializable
internal data class CartErrorsDto(
    val errors: List<CartErrorDto>? = null,
)
