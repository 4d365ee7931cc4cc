package com.lanteren.android.domain.repository

/**
 * isConfigsVersionStale reports whether the saved version is out of date, and saveConfigsVersion
 * stores the current one.
 */
interface ConfigsVersionRepository {
    suspend fun fetchConfigsVersion()
    suspend fun isConfigsVersionStale(): Result<Boolean>
    suspend fun saveConfigsVersion()
}
