/*
 * Text fields of an order customization. Each is null when its key is absent.
 */
package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.Serializable

@Serializable
data class OrderCustomizationDto(
    val title: String? = null,
    val label: String? = null,
    val color: String? = null,
)
