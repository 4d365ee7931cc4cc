/*
 * Declares the read-only fields shared by care service DTOs, so callers can read the id, type,
 * category, dates, tracking URL and product without knowing which concrete DTO they hold.
 */
package com.lanteren.android.data.dto.careservices.bff

import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceTransactionId

interface CareServiceBaseDto {
    val id: CareServiceId
    val type: String
    val category: String
    val action: String?
    val creationDate: String
    val trackingURL: String?
    val restitutionHistoryDate: String?
    val deliveryDate: String?
    val updatedDeliveryDate: String?
    val transactionId: CareServiceTransactionId?
    val product: CareServiceProductDto?
}
