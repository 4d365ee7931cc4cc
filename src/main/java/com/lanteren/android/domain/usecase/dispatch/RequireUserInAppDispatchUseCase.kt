package com.lanteren.android.domain.usecase.dispatch

import com.lanteren.android.domain.repository.InAppDispatchRepository
import javax.inject.Inject

/**
 * Holds the injected repository but declares no operations of its own.
 */
class RequireUserInAppDispatchUseCase @Inject constructor(
    private val inAppDispatchRepository: InAppDispatchRepository,
)
