/*
 * Fetches the sync video from the V3 watch repository, passing it the config from the
 * connected-objects config use case.
 */
package com.lanteren.android.domain.usecase.connectivity.watchv3

import com.lanteren.android.domain.repository.WatchV3Repository
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import javax.inject.Inject

/**
 * Each run call reads the config first; the return type is inferred from getSyncVideo, so changing
 * that signature changes this API.
 */
internal class GetWatchV3VideoUseCase @Inject constructor(
    private val connectedObjectsConfigUseCase: RequireCachedConnectedObjectsConfigUseCase,
    private val watchV3Repository: WatchV3Repository
) {

    /**
     * Obtain the sync video
     */
    suspend fun run() = watchV3Repository.getSyncVideo(
        connectedObjectsConfigUseCase.getConnectedObjectsConfig()
    )
}
