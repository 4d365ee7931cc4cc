/*
 * Suspending lookups of repair reference data. They return plain lists without a Result wrapper:
 * cancellation reasons per status identifier, and status translations per dispatch.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.careservices.CancellationReason
import com.lanteren.foundation.model.domain.model.repair.RepairStatusTranslation

/**
 * A Data Source contract for repair.
 */
interface RepairRepository {
    suspend fun getRepairCancellationReason(statusIdentifier: String): List<CancellationReason>
    suspend fun getRepairStatusMap(dispatch: InAppDispatch): List<RepairStatusTranslation>
}
