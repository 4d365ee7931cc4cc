package com.lanteren.android.data.repository

import com.lanteren.android.data.datasource.dispatch.DispatchMemCacheDataSource
import com.lanteren.android.data.datasource.dispatch.DispatchRemoteDataSource
import com.lanteren.android.domain.repository.DispatchAreaListRepository
import com.lanteren.foundation.model.domain.model.dispatch.DispatchArea
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Caches the dispatch area list in memory after the first successful remote fetch.
 */
class DispatchAreaListRepositoryImpl @Inject constructor(
    private val memCacheDataSource: DispatchMemCacheDataSource,
    private val remoteDataSource: DispatchRemoteDataSource,
) : DispatchAreaListRepository {

    /**
     *  Return the list from saved values if any.
     *  Fetch from the remote source if no values available and save them.
     *  Cancellation is rethrown, other errors are returned as a failure.
     */
    override suspend fun getAndCacheDispatchAreaList(): Result<List<DispatchArea>> =
        runCatching {
            // A cached list wins; the remote source is only called on a cache miss.
            memCacheDataSource.dispatchAreaListOrNull
                ?: remoteDataSource.getSupportedDispatchAreaList()
                    .onSuccess {
                        // An empty remote list fails the check, so it is never cached and the call
                        // returns a failure.
                        it.checkListNotEmpty().also { list ->
                            memCacheDataSource.replaceDispatchList(list)
                        }
                    }
                    .getOrThrow()
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Ensures that the list is not empty.
     *
     * @return [List] if not empty.
     */
    private fun List<DispatchArea>.checkListNotEmpty(): List<DispatchArea> =
        apply { check(isNotEmpty()) { "Dispatch area list must not be empty" } }
}
