/*
 * Finds one watch by id among the repository's watches for the cached app config and wraps it in a
 * Result, mapping failures to GetWatchException except cancellation, which is rethrown.
 */
package com.lanteren.android.domain.usecase.connectivity.watch

import com.lanteren.android.domain.repository.WatchRepository
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.foundation.model.domain.error.connectivity.GetWatchException
import com.lanteren.foundation.model.domain.model.connectivity.Watch
import java.util.concurrent.CancellationException
import javax.inject.Inject

/**
 * 获取手表信息
 *
 * 失败时返回 GetWatchException：未找到手表时为 NotFound，其他错误为 UnknownError
 */
class GetWatchUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val watchRepository: WatchRepository
) {
    /**
     * fromServer defaults to false, so a caller that gives only watchId does not force a refresh.
     */
    data class Params(
        val watchId: String,
        val fromServer: Boolean = false
    )

    suspend fun run(params: Params): Result<Watch> {
        return runCatching {
            val appConfig = requireCachedAppConfigUseCase.getAppConfig()
            // fromServer is passed through as the refresh flag. Only the first entry
            // whose id matches watchId is returned.
            watchRepository.getWatches(
                config = appConfig,
                forceRefresh = params.fromServer,
            ).first {
                it.id == params.watchId
            }
        }.onFailure { e ->
            if (e is CancellationException) {
                // Cancellation leaves run as a thrown exception rather than a failed Result, so
                // coroutine cancellation still propagates.
                throw e
            }
        }.recoverCatching { e ->
            // 将失败原因转换为 GetWatchException
            if (e is NoSuchElementException) {
                // first throws NoSuchElementException when no entry matches, including an empty
                // list; recoverCatching turns this throw into a failed Result.
                throw GetWatchException.NotFound(watchId = params.watchId)
            }
            throw GetWatchException.UnknownError(params.watchId)
        }
    }
}
