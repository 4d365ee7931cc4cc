/*
 * Fetches the connected-objects config for a revision and a cache key. It can also read the cached
 * copy, which may be null, or clear it.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig

interface ConnectedObjectsConfigRepository {
    suspend fun getConnectedObjectsConfigFromCache(): Result<ConnectedObjectsConfig?>
    suspend fun getConnectedObjectsConfig(configRevision: Long, cacheKey: String): Result<ConnectedObjectsConfig?>
    suspend fun clearConnectedObjectsConfig(): Result<Unit>
}
