/*
 * Wraps three FeedApi calls in Result values, rethrowing coroutine cancellation and turning any
 * other thrown error into Result.failure. The two plain feed calls map whatever the API returns
 * with mapFeed. The location call instead checks the HTTP response status and body itself.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.api.bff.publication.FeedApi
import com.lanteren.android.data.dto.feed.mapper.mapFeed
import com.lanteren.android.data.dto.feed.mapper.toSydaVia
import com.lanteren.android.domain.repository.FeedRepository
import com.lanteren.foundation.model.domain.error.feed.EmptyFeedException
import com.lanteren.foundation.model.domain.model.feed.Feed
import com.lanteren.foundation.model.domain.model.sydavia.SydaVia
import java.util.concurrent.CancellationException
import javax.inject.Inject

/**
 * Fetches the default Feed data from BFF.
 */
internal class FeedRepositoryImpl @Inject constructor(
    private val feedApi: FeedApi,
) : FeedRepository {

    override suspend fun fetchFeed(): Result<Feed> {
        return try {
            // No status or empty-body check here; any exception from the call or from mapFeed
            // becomes a failure.
            Result.success(feedApi.getFeedForYou().mapFeed())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun fetchFeedAt(latitude: Double?, longitude: Double?): Result<SydaVia> {
        return try {
            val response = feedApi.getSydaVia(longitude = longitude, lat = latitude)
            // The API may return no response at all; the safe calls carry that case into the
            // failure branch.
            val body = response?.body()

            when {
                // A missing response, an error status or a successful response without a body all
                // give EmptyFeedException. For example, a 500 and a 2xx with no body both end as
                // failure.
                response?.isSuccessful == true && body != null -> Result.success(body.toSydaVia())
                else -> Result.failure(EmptyFeedException())
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun fetchFeedPage(): Result<Feed> {
        return try {
            // Same handling as fetchFeed, but against the discover endpoint.
            Result.success(feedApi.getFeedDiscover().mapFeed())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
