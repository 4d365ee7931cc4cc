package com.lanteren.android.domain.repository

/**
 * Holds the fetched version; getCurrentAppVersion is null until one is known.
 */
interface AppVersionRepository {
    suspend fun fetchAppVersion()
    fun getCurrentAppVersion(): Int?
    suspend fun saveAppVersion(appVersion: Int)
}
