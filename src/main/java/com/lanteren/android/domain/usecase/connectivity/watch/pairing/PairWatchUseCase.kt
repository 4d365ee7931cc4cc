package com.lanteren.android.domain.usecase.connectivity.watch.pairing

import com.lanteren.android.domain.repository.WatchRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.connectivity.watch.PairWatchV2
import javax.inject.Inject

class PairWatchUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val watchRepository: WatchRepository
) {
    suspend fun run(pairWatchV2: PairWatchV2) {
        val appConfig = requireCachedAppConfigUseCase.getAppConfig()

        val watchStatus = watchRepository.pairWatch(
            config = appConfig,
            serialNumber = pairWatchV2.serialNumber,
            iotKey = pairWatchV2.iotKey
        )

        // If either id or desc is null, rename and email are both skipped and run
        // returns normally without raising an error.
        val (id, desc) = watchStatus.id to watchStatus.desc
        if (id != null && desc != null) {
            // The rename runs before the email, so an exception here means no
            // email is sent.
            watchRepository.renameWatch(
                config = appConfig,
                watchId = id,
                watchName = desc
            )

            // The user dispatch info is read only at this point, after status and config
            // succeeded. Type 1 distinguishes this flow from PairWatchV2UseCase, which sends 2.
            watchRepository.sendWatchEmail(
                dispatch = requireUserInAppDispatchUseCase(),
                sku = pairWatchV2.serialNumber,
                mode = 1
            )
        }
    }
}
