/*
 * Serves the connected-objects config from a local cache, falling back to a remote fetch. A
 * fetched DTO is stamped with the requested revision, upserted locally, then mapped to the domain
 * model, so later calls with that revision hit the cache.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.datasource.config.ConnectedObjectsConfigLocalDataSource
import com.lanteren.android.data.datasource.config.ConnectedObjectsConfigRemoteDataSource
import com.lanteren.android.data.dto.connectivity.sync.ConnectedObjectsConfigDto
import com.lanteren.android.data.dto.connectivity.sync.mapper.toConnectedObjectsConfig
import com.lanteren.android.domain.repository.ConnectedObjectsConfigRepository
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig
import javax.inject.Inject

/**
 * Repository for the Connected Objects config. The config is read from the local cache and only
 * fetched from the remote source when the cached revision differs from the requested one.
 */
class ConnectedObjectsConfigRepositoryImpl @Inject constructor(
    private val connectedObjectsConfigRemoteDataSource: ConnectedObjectsConfigRemoteDataSource,
    private val connectedObjectsConfigLocalDataSource: ConnectedObjectsConfigLocalDataSource
) : ConnectedObjectsConfigRepository {

    override suspend fun getConnectedObjectsConfigFromCache(): Result<ConnectedObjectsConfig?> =
        connectedObjectsConfigLocalDataSource.getConnectedObjectsConfig()

    override suspend fun getConnectedObjectsConfig(configRevision: Long, cacheKey: String): Result<ConnectedObjectsConfig?> {
        val localResult = getConnectedObjectsConfigFromCache()
        val localConfig = localResult.getOrNull()

        // A failed local read yields a null config and is treated as a miss; a cached revision 5
        // with 6 requested also falls through to the remote fetch.
        if (localConfig != null && localConfig.configRevision == configRevision) {
            return localResult
        }

        val remoteResult = connectedObjectsConfigRemoteDataSource.getConnectedObjectsConfig(
            version = cacheKey
        ).map { it.copy(configRevision = configRevision) }

        // A remote failure returns early without writing, so the previous cached config is kept.
        remoteResult.exceptionOrNull()?.let { return Result.failure(it) }
        // Cannot throw here, since the failure case already returned.
        val remoteConfig = remoteResult.getOrThrow()

        // A failed upsert is returned instead of the fetched config; on success the result is
        // mapped from the in-memory DTO, not re-read from the cache.
        return persistConnectedObjectsConfig(remoteConfig).map { remoteConfig.toConnectedObjectsConfig() }
    }

    override suspend fun clearConnectedObjectsConfig() = connectedObjectsConfigLocalDataSource.clearConnectedObjectsConfig()

    private suspend fun persistConnectedObjectsConfig(connectedObjectsConfigDto: ConnectedObjectsConfigDto): Result<Unit> =
        connectedObjectsConfigLocalDataSource.upsertConnectedObjectsConfig(
            connectedObjectsConfig = connectedObjectsConfigDto
        )
}
