/*
 * Pairs one delivery step's id and title with its State value and a flag that marks the step as a
 * milestone.
 */
package com.lanteren.foundation.model.domain.model.account.orders

data class DeliveryState(
    val id: String,
    val title: String,
    val milestone: Boolean,
    val state: State,
)
