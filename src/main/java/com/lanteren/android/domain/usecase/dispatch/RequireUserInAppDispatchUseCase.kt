/*
 * Gives callers a non-null in-app dispatch or fails, throwing IllegalStateException with the
 * message below when the repository returns null.
 */
package com.lanteren.android.domain.usecase.dispatch

import com.lanteren.android.domain.repository.InAppDispatchRepository
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import javax.inject.Inject

/**
 * Returns the user's in-app dispatch, which must already be chosen.
 */
class RequireUserInAppDispatchUseCase @Inject constructor(
    internal val inAppDispatchRepository: InAppDispatchRepository,
) {
    /**
     * As an operator, this is called as useCase() rather than by name.
     */
    operator fun invoke(): InAppDispatch =
        checkNotNull(inAppDispatchRepository.getDispatch()) { "No user in-app dispatch" }
}
