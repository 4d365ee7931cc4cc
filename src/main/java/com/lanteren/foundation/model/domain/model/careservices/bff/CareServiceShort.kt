/*
 * Summarizes one care service as a flat immutable record; only id, displayableId, type, category,
 * stepTitle and creationDate are always present, while every other field is nullable.
 */
package com.lanteren.foundation.model.domain.model.careservices.bff

import kotlinx.datetime.Instant

public data class CareServiceShort(
    public val id: CareServiceId,
    public val displayableId: String,
    public val transactionId: CareServiceTransactionId?,
    public val type: CareServiceType,
    public val category: CareServiceCategory,
    public val stepTitle: String,
    public val action: CareServiceAction?,
    public val product: CareServiceProduct?,
    public val trackingURL: String?,
    public val creationDate: Instant,
    public val deliveryDate: Instant?,
    public val updatedDeliveryDate: Instant?,
    public val restitutionHistoryDate: Instant?,
)
