package com.lanteren.android.domain.repository

/**
 * A Data Source contract for clearing the local cache.
 */
interface LocalCacheRepository {

    /**
     * Clear the local cached.
     */
    suspend fun clearLocalCache(): Result<Unit>
}
