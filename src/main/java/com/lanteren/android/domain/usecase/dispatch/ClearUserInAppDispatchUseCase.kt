/*
 * Exposes the repository's cleanUserInAppDispatch call as an injectable use case.
 */
package com.lanteren.android.domain.usecase.dispatch

import com.lanteren.android.domain.repository.InAppDispatchRepository
import javax.inject.Inject

/**
 * Clears the user's in-app dispatch selection.
 */
class ClearUserInAppDispatchUseCase @Inject constructor(
    private val inAppDispatchRepository: InAppDispatchRepository,
) {

    /**
     * The return type is inferred from the repository call, and callers must be inside a
     * coroutine.
     */
    suspend fun run() = inAppDispatchRepository.cleanUserInAppDispatch()
}
