/*
 * Carries two optional flags, serialized under the keys elligible and requested, each left null
 * when absent.
 */
package com.lanteren.android.data.dto.cart.bff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShoppingBagDto(
    @SerialName("elligible")
    val isElligible: Boolean? = null,
    @SerialName("requested")
    val isRequested: Boolean? = null,
)
