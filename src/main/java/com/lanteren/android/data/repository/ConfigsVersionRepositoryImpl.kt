/*
 * Fetches the configs version from a remote source, maps it to the domain model and saves it
 * locally before returning it. It also reads and clears the stored copy. Each step reports errors
 * as a Result, so a failure in fetching, mapping or saving ends the chain early and returns that
 * same error.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.datasource.config.ConfigsVersionLocalDataSource
import com.lanteren.android.data.datasource.config.ConfigsVersionRemoteDataSource
import com.lanteren.android.data.dto.config.mapper.toConfigsVersion
import com.lanteren.android.domain.repository.ConfigsVersionRepository
import com.lanteren.foundation.model.domain.model.config.version.ConfigsVersion
import javax.inject.Inject

class ConfigsVersionRepositoryImpl @Inject constructor(
    private val configsVersionRemoteDataSource: ConfigsVersionRemoteDataSource,
    private val configsVersionLocalDataSource: ConfigsVersionLocalDataSource,
) : ConfigsVersionRepository {

    override suspend fun clearConfigsVersion(): Result<Unit> {
        return configsVersionLocalDataSource.clearConfigsVersion()
    }

    override suspend fun getConfigsVersion(): Result<ConfigsVersion> {
        val configsVersion = getConfigsVersionFromNetwork().getOrElse {
            return Result.failure(it)
        }
        // A failed save returns failure even though the network fetch worked, so a caller never
        // gets a value that was not stored.
        persistConfigsVersion(configsVersion).getOrElse {
            return Result.failure(it)
        }
        return Result.success(configsVersion)
    }

    override suspend fun getConfigsVersionFromCache(): Result<ConfigsVersion?> {
        return configsVersionLocalDataSource.getConfigsVersion()
    }

    private suspend fun persistConfigsVersion(configsVersion: ConfigsVersion): Result<Unit> {
        return configsVersionLocalDataSource.upsertConfigsVersion(configsVersion)
    }

    private suspend fun getConfigsVersionFromNetwork(): Result<ConfigsVersion> {
        val responseDTO = configsVersionRemoteDataSource.getConfigsVersion().getOrElse {
            return Result.failure(it)
        }
        // Mapping the response can throw, so any Throwable is turned into a failed Result instead
        // of escaping the call.
        return try {
            val config = responseDTO.toConfigsVersion()
            Result.success(config)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
