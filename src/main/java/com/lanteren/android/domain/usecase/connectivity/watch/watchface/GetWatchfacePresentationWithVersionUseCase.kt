/*
 * Fetches the watch face presentation list for one caller-supplied watch version, pairing the
 * connected-objects config with that version in a single watch repository call.
 */
package com.lanteren.android.domain.usecase.connectivity.watch.watchface

import com.lanteren.android.domain.repository.WatchRepository
import com.lanteren.android.domain.usecase.config.RequireCachedConnectedObjectsConfigUseCase
import javax.inject.Inject

internal class GetWatchfacePresentationWithVersionUseCase @Inject constructor(
    private val connectedObjectsConfigUseCase: RequireCachedConnectedObjectsConfigUseCase,
    private val watchRepository: WatchRepository
) {
    /**
     * Obtain the watch face presentation to show
     *
     * @param version Watch version
     */
    suspend fun run(version: Int) = with(connectedObjectsConfigUseCase) {
        // The version is sent as a one-item string list, so version 3 becomes listOf("3"), the
        // same form the per-user lookup sends.
        watchRepository.getWatchfacePresentationList(
            getConnectedObjectsConfig(),
            listOf(version.toString())
        )
    }
}
