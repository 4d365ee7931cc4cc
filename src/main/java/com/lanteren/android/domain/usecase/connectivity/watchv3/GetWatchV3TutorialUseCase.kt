/*
 * Fetches the watch objects from the V3 watch repository, passing it the config from the
 * connected-objects config use case.
 */
package com.lanteren.android.domain.usecase.connectivity.watchv3

import com.lanteren.android.domain.repository.WatchV3Repository
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import javax.inject.Inject

/**
 * Each run call reads the config before the repository request; the return type is inferred from
 * getWatchObjects.
 */
internal class GetWatchV3TutorialUseCase @Inject constructor(
    private val connectedObjectsConfigUseCase: RequireCachedConnectedObjectsConfigUseCase,
    private val watchV3Repository: WatchV3Repository
) {

    /**
     * Gets the tutorial for the watch
     */
    suspend fun run() = watchV3Repository.getWatchObjects(
        connectedObjectsConfigUseCase.getConnectedObjectsConfig()
    )
}
