/*
 * Pairs a validation status with an ordered list of delivery steps.
 */
package com.lanteren.foundation.model.domain.model.account.orders

data class Timeline(
    val validation: Validation,
    val steps: List<DeliveryState>
)
