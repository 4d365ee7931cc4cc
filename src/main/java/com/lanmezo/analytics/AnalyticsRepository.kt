package com.lanmezo.analytics

/** Sends the call's analytics chunks to the analytics server. */
interface AnalyticsRepository {
    suspend fun uploadChunk(uploadUrl: String, token: String, analyticChunk: AnalyticsChunk)
}
