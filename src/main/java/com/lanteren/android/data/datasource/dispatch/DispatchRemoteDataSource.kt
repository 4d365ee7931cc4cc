/*
 * Fetches the dispatch country list through DispatchApi and maps each item to a DispatchArea. Any
 * failure becomes a failed Result except CancellationException, which is rethrown so coroutine
 * cancellation still propagates to the caller.
 */
package com.lanteren.android.data.datasource.dispatch

import com.lanteren.android.data.api.bff.publication.DispatchApi
import com.lanteren.android.data.dto.dispatch.mapper.toDispatchArea
import com.lanteren.foundation.model.domain.model.dispatch.DispatchArea
import java.util.concurrent.CancellationException
import javax.inject.Inject

class DispatchRemoteDataSource @Inject constructor(
    private val dispatchApi: DispatchApi
) {

    suspend fun getSupportedDispatchAreaList(): Result<List<DispatchArea>> {
        return runCatching {
            dispatchApi.getDispatchCountryList()
                .map { it.toDispatchArea() }
        }.onFailure { if (it is CancellationException) throw it }
    }
}
