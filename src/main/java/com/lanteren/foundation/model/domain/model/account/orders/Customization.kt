/*
 * Describes one customization by a required title, while the label and the color may each be null.
 */
package com.lanteren.foundation.model.domain.model.account.orders

data class Customization(
    val title: String,
    val label: String?,
    val color: String?,
)
