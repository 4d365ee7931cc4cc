/*
 * Serializable payment group: a required amount read through NumberSerializer, plus an optional
 * shipping group id defaulting to null.
 */
package com.lanteren.android.data.dto.account.orderdetail

import com.lanteren.android.core.platform.serialization.NumberSerializer
import kotlinx.serialization.Serializable

@Serializable
data class PaymentGroupDto(
    @Serializable(with = NumberSerializer::class)
    val amount: Number,
    val shippingGroupId: String? = null,
)
