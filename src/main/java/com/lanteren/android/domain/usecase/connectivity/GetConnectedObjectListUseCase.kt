/*
 * Builds one list of connected objects from light-up products, fetched only on request, and
 * watches, which are always fetched. Feature availability checks decide which light-up kinds are
 * included. The cached app config and the fromServer flag go to the watch lookup.
 */
package com.lanteren.android.domain.usecase.connectivity

import com.lanteren.foundation.model.domain.model.connectivity.ConnectedObject

import com.lanteren.android.domain.repository.LightUpRepository
import com.lanteren.android.domain.repository.WatchRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class GetConnectedObjectListUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val lightUpRepository: LightUpRepository,
    private val watchRepository: WatchRepository
) {

    /**
     * Both flags default to false, so Params() yields only watches, with fromServer left false.
     */
    data class Params(val withLightUp: Boolean = false, val fromServer: Boolean = false)

    suspend fun run(params: Params): List<ConnectedObject> {
        /**
         * When withLightUp is false, neither feature check runs and the light-up repository is not
         * called.
         */
        val lightUpList = if (params.withLightUp) {
            lightUpRepository.getLightUpProducts(
                includeKeepAll = isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.KEEP_ALL),
                includeX408Pair = isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.SNEAKERS)
            )
        } else listOf()

        val watchList = watchRepository.getWatches(
            requireCachedAppConfigUseCase.getAppConfig(),
            params.fromServer
        )

        /**
         * Light-up entries come first: 2 light-up products and 3 watches give 5 items in that
         * order.
         */
        val connectedObjectList = lightUpList + watchList

        return connectedObjectList
    }
}
