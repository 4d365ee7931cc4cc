/*
 * Fetches the watch sync video from the repository, passing the connected-objects config that is
 * read from the cached-config use case on each call.
 */
package com.lanteren.android.domain.usecase.connectivity.watch

import com.lanteren.android.domain.repository.WatchRepository
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import javax.inject.Inject

class GetWatchVideoUseCase @Inject constructor(
    private val requireCachedConnectedObjectsConfigUseCase: RequireCachedConnectedObjectsConfigUseCase,
    private val watchRepository: WatchRepository
) {
    /**
     * Any exception from the config lookup or the repository propagates to the caller.
     */
    suspend fun run() = watchRepository.getSyncVideo(
        requireCachedConnectedObjectsConfigUseCase.getConnectedObjectsConfig()
    )
}
