/*
 * Serializable code-and-name state pair whose toString returns only the name, never the code.
 */
package com.lanteren.android.data.dto.address.legacy

import kotlinx.serialization.Serializable

@Serializable
internal data class AddressStateDto(
    val code: String,
    val name: String
) {
    override fun toString(): String {
        return name
    }
}
