package com.lanteren.android.domain.usecase.connectivity.watchv3

import com.lanteren.android.domain.repository.WatchV3Repository
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import javax.inject.Inject

/**
 * The product list depends only on the cached connected-objects config, not on the user session.
 */
internal class GetWatchV3SkuListUseCase @Inject constructor(
    private val connectedObjectsConfigUseCase: RequireCachedConnectedObjectsConfigUseCase,
    private val watchV3Repository: WatchV3Repository
) {

    /**
     * Obtains a list of watch products
     * that can be connected to the app
     */
    suspend fun run() = watchV3Repository.getConnectedObjectList(
        connectedObjectsConfigUseCase.getConnectedObjectsConfig()
    )
}
