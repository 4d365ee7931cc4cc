/*
 * Pairs a return reason's code with its description, and both fields are required.
 */
package com.lanteren.foundation.model.domain.model.account.orders

data class OrderReturnReason(
    val code: String,
    val description: String
)
