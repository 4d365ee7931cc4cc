/*
 * Error details whose code, message and scope may each be null.
 */
package com.lanteren.android.data.dto.error

import kotlinx.serialization.Serializable

@Serializable
data class ErrorDetailsDto(
    val errorCode: String?,
    val message: String?,
    val scope: String?,
)
