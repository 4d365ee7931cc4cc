/*
 * Holds one serializable video entry; every field is nullable and defaults to null when missing
 * from the input.
 */
package com.lanteren.android.data.dto.telnetix

import kotlinx.serialization.Serializable

@Serializable
data class TelneTixVideoDto(
    val id: String? = null,
    val url: String? = null,
    val placeholder: String? = null,
    val subtitle: String? = null
)
