package com.lanteren.android.domain.usecase.connectivity.watch.pairing

import com.lanteren.android.domain.repository.WatchRepository
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.connectivity.watch.UnpairWatchV2
import javax.inject.Inject

/**
 * Unpairs a watch for the user's in-app dispatch; answers whether the server accepted it.
 */
@Suppress("UNUSED")
class UnpairWatchV2UseCase @Inject constructor(
    private val watchRepository: WatchRepository,
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase
) {
    suspend fun run(request: UnpairWatchV2): Boolean =
        watchRepository.unpairWatchV2(requireUserInAppDispatchUseCase(), request)
}
