package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.dispatch.DispatchArea
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * A Data Source contract for providing the user's [InAppDispatch].
 */
interface InAppDispatchRepository {
    /**
     * Stores the given dispatch id as the user's, without checking it.
     */
    suspend fun overrideUserInAppDispatchId(id: String): Result<Unit>

    suspend fun cleanUserInAppDispatch(): Result<Unit>

    suspend fun saveUserInAppDispatch(inAppDispatch: InAppDispatch): Result<Unit>

    /**
     * The user's dispatch; throws when none is set yet.
     */
    fun getDispatch(): InAppDispatch

    /**
     * The stored dispatch found in the given areas, or null.
     */
    suspend fun getUserInAppDispatchOrNull(list: List<DispatchArea>): InAppDispatch?
}
