/*
 * Pairs a watch through the V2 repository call, then renames it to the returned description and
 * sends an email, in that order. The dispatch info and app config are fetched once at the start
 * and shared by the later calls.
 */
package com.lanteren.android.domain.usecase.connectivity.watch.pairing

import com.lanteren.android.domain.repository.WatchRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.connectivity.watch.PairWatchV2
import javax.inject.Inject

class PairWatchV2UseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val watchRepository: WatchRepository
) {
    suspend fun run(pairWatchV2: PairWatchV2) {
        // Read once so the same dispatch value goes to both pairWatchV2 and sendWatchEmail.
        val inAppDispatchUserInfo = requireUserInAppDispatchUseCase()
        val appConfig = requireCachedAppConfigUseCase.getAppConfig()

        val watchStatus = watchRepository.pairWatchV2(
            dispatch = inAppDispatchUserInfo,
            config = appConfig,
            request = pairWatchV2
        )

        // A status missing id or desc leaves the pairing call done, with no rename, no
        // email and no error raised.
        val (id, desc) = watchStatus.id to watchStatus.desc
        if (id != null && desc != null) {
            // The rename runs before the email, so if it throws, no email is sent.
            watchRepository.renameWatch(
                config = appConfig,
                watchId = id,
                watchName = desc
            )

            // Mode is 2 here, while PairWatchUseCase sends 1 for the same email call.
            watchRepository.sendWatchEmail(
                dispatch = inAppDispatchUserInfo,
                sku = pairWatchV2.serialNumber,
                mode = 2
            )
        }
    }
}
