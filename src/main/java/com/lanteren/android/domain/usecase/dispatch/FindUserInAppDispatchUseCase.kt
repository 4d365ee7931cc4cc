/*
 * Passes the given dispatch areas straight to the in-app dispatch repository and returns whatever
 * its getUserInAppDispatchOrNull lookup yields.
 */
package com.lanteren.android.domain.usecase.dispatch

import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.foundation.model.domain.model.dispatch.DispatchArea
import javax.inject.Inject

/**
 * Finds the user's stored dispatch among the dispatch areas.
 */
class FindUserInAppDispatchUseCase @Inject constructor(
    private val inAppDispatchRepository: InAppDispatchRepository,
) {
    /**
     * Holds no state, so the same list always goes to the repository unchanged.
     */
    suspend fun run(dispatchAreaList: List<DispatchArea>) = inAppDispatchRepository.getUserInAppDispatchOrNull(dispatchAreaList)
}
