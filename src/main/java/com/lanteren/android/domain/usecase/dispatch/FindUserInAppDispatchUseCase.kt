package com.lanteren.android.domain.usecase.dispatch

import com.lanteren.android.domain.repository.InAppDispatchRepository
import javax.inject.Inject

/**
 * Declares only an injected repository; it exposes no members of its own.
 */
class FindUserInAppDispatchUseCase @Inject constructor(
    private val inAppDispatchRepository: InAppDispatchRepository,
)
