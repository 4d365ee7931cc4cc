package com.lanteren.android.data.dto.error

import kotlinx.serialization.Serializable

/**
 * An error body of the API: the list of its errors, empty when the key is absent.
 */
@Serializable
data class ErrorDto(
    val errors: List<ErrorDetailsDto> = emptyList(),
)
