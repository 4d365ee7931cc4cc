/*
 * Serializable error entry: errorCode is required, while message and scope become null when
 * missing.
 */
package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.Serializable

@Serializable
data class OrderReturnErrorDto(
    val errorCode: String,
    val message: String? = null,
    val scope: String? = null
)
