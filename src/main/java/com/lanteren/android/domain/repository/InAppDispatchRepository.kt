package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * A Data Source contract for providing [InAppDispatch] information.
 */
interface InAppDispatchRepository {

    /**
     * Provide the latest [InAppDispatch] information.
     * @return the latest [InAppDispatch] information.
     */
    fun getDispatch(): InAppDispatch?

    /**
     * Saves the [InAppDispatch] information.
     * @param dispatch the [InAppDispatch] to be saved.
     * @return [Result.Success] if successful, otherwise [Result.Error].
     */
    suspend fun saveDispatch(dispatch: InAppDispatch?): Result<Unit>

    /**
     * Saves the [InAppDispatch] information.
     * @param dispatches the list of [InAppDispatch] to be saved.
     *
     * @return [Result.Success] if successful, otherwise [Result.Error].
     */
    suspend fun saveDispatches(dispatches: List<InAppDispatch>): Result<Unit>

    /**
     * Fetch the user dispatches
     *
     * @return [Result.Success] if successful, otherwise [Result.Error].
     */
    suspend fun fetchDispatches(): Result<Unit>

    /**
     * Fetch the user dispatch by id
     * @param id the id of the dispatch to be fetched by id
     *
     * @return [Result.Success] if successful, otherwise [Result.Error].
     */
    suspend fun fetchDispatch(id: String): Result<InAppDispatch>
}
