/*
 * Forwards a rename request to the watch repository, taking the watch id and new name from the
 * param and adding the cached app config.
 */
package com.lanteren.android.domain.usecase.connectivity.watch

import com.lanteren.android.domain.repository.WatchRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.foundation.model.domain.model.connectivity.watch.RenameWatchParam
import javax.inject.Inject

/**
 * Renames a paired watch on the server for the app config in cache.
 */
@Suppress("UNUSED")
class RenameWatchUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val watchRepository: WatchRepository
) {
    /**
     * The config is fetched on every call, never stored in a field, so each rename uses whatever
     * config is cached at that moment.
     */
    suspend fun run(param: RenameWatchParam) =
        watchRepository.renameWatch(requireCachedAppConfigUseCase.getAppConfig(), param.watchId, param.newWatchName)
}
