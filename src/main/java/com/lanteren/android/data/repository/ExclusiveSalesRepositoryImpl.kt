/*
 * Wraps the user's exclusive-sales info endpoint in a Result. It passes the authorization value as
 * the SOT token header, turns a non-successful HTTP status into a failure, and maps any returned
 * body with toExclusiveSalesUserInfo.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.api.bff.user.ExclusiveSalesApi
import com.lanteren.android.data.dto.exclusivesales.mapper.toExclusiveSalesUserInfo
import com.lanteren.android.domain.repository.ExclusiveSalesRepository
import com.lanteren.foundation.model.domain.model.exclusivesales.ExclusiveSalesUserInfo
import java.util.concurrent.CancellationException
import javax.inject.Inject

internal class ExclusiveSalesRepositoryImpl @Inject constructor(
    private val exclusiveSalesApi: ExclusiveSalesApi
): ExclusiveSalesRepository {

    /**
     * For a successful response, a missing or empty body gives success(null), not a failure. Any thrown error becomes
     * Result.failure except cancellation.
     */
    override suspend fun fetchExclusiveSales(authorization: String?): Result<ExclusiveSalesUserInfo?> = try {
        val response = exclusiveSalesApi.getUserExclusiveSalesInfo(
            accept = "*/*",
            sotToken = authorization,
        )
        // Throwing here sends a bad status into the generic catch below, so callers get
        // Result.failure instead of a null body.
        if (!response.isSuccessful) throw IllegalStateException("Exclusive sales request failed")
        Result.success(response.body()?.toExclusiveSalesUserInfo())
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation propagates instead of being reported as a failed
        // fetch.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
