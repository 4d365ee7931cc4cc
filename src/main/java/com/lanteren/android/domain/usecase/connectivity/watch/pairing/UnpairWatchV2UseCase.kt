package com.lanteren.android.domain.usecase.connectivity.watch.pairing

import com.lanteren.android.domain.repository.WatchRepository
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import javax.inject.Inject

/**
 * Declares no members; both constructor dependencies are injected but nothing in this class reads
 * them.
 */
@Suppress("UNUSED")
class UnpairWatchV2UseCase @Inject constructor(
    private val watchRepository: WatchRepository,
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase
) {
}
