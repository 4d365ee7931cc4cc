/*
 * Serializable pair of required strings, civility and dtoValue; decoding fails if either is
 * absent.
 */
package com.lanteren.core.infrastructure.data.forms.models

import kotlinx.serialization.Serializable

@Serializable
data class CivilityDto(
    val civility: String,
    val dtoValue: String,
)
