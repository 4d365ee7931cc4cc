/*
 * Deserialized timeline: one validation object plus delivery steps, kept in JSON order.
 */
package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.Serializable

@Serializable
data class TimelineDto(
    val validation: ValidationDto,
    val steps: List<DeliveryStateDto>
)
