package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.feed.Feed
import com.lanteren.foundation.model.domain.model.sydavia.SydaVia

/**
 * A Data Source contract for providing feed information.
 */
interface FeedRepository {

    /**
     * Fetch the feed information.
     *
     * @return The feed information.
     */
    suspend fun fetchFeed(): Result<Feed>

    /**
     * Fetch the feed information.
     *
     * @param latitude The latitude location to fetch.
     * @param longitude The longitude location to fetch.
     *
     * @return The feed information based on the given [latitude] and [longitude].
     */
    suspend fun fetchFeedAt(latitude: Double?, longitude: Double?): Result<SydaVia>

    /**
     * Fetch the feed page information.
     *
     * @return The feed page information.
     */
    suspend fun fetchFeedPage(): Result<Feed>
}
