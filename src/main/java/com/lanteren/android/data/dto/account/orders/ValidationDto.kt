/*
 * Wire values for a timeline's validation status; toValidation maps each one-to-one to Validation.
 */
package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ValidationDto {
    @SerialName("validated")
    VALIDATED,

    @SerialName("pending")
    PENDING,

    @SerialName("cancelled")
    CANCELLED,
}
