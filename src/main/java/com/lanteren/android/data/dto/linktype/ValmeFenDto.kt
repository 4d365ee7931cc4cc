/*
 * Pairs a link type with an optional value and tracking name, both null when absent.
 */
package com.lanteren.android.data.dto.linktype

import kotlinx.serialization.Serializable

@Serializable
data class ValmeFenDto(
    val type: LinkTypeDto,
    val value: String? = null,
    val trackingName: String? = null,
)
