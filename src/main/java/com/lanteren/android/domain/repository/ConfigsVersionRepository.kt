/*
 * Fetches the configs version, reads the cached copy, which may be null, and clears the stored
 * copy.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.config.version.ConfigsVersion

interface ConfigsVersionRepository {
    suspend fun clearConfigsVersion(): Result<Unit>
    suspend fun getConfigsVersion(): Result<ConfigsVersion>
    suspend fun getConfigsVersionFromCache(): Result<ConfigsVersion?>
}
