/*
 * Serializable model holding one required invoiceLink string; decoding fails when the key is
 * absent.
 */
package com.lanteren.android.data.dto.account.orders

import kotlinx.serialization.Serializable

@Serializable
data class InvoiceDto(
    val invoiceLink: String,
)
