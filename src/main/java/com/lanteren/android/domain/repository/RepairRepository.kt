package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * A Data Source contract for repair.
 */
interface RepairRepository {

    /**
     * Fetch the repair.
     *
     * @param repairId The Repair's unique identifier.
     * @return The repair information based on the given [repairId].
     */
    suspend fun fetchRepair(repairId: String): Result<Any>

    /**
     * Send the user's [InAppDispatch] information for a new Repair Dispatch.
     *
     * @param dispatch The [InAppDispatch] for a new Repair Dispatch.
     *
     * @return The corresponding [InAppDispatch] information based on the given [dispatch].
     */
    suspend fun submitRepair(dispatch: InAppDispatch): Result<InAppDispatch>
}
