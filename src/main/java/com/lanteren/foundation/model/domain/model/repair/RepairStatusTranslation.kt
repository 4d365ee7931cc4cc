/*
 * Pairs a RepairStatus with a short and a long text.
 */
package com.lanteren.foundation.model.domain.model.repair

data class RepairStatusTranslation(
    val id: RepairStatus,
    val status: String,
    val statusLong: String
)
