package com.lanteren.android.domain.repository



/**
 * Holds the fetched version; getCurrentAppVersion is null until one is known.
 */
interface AppVersionRepository {
    suspend fun persistAppVersion(version: Int): Result<Unit>
    suspend fun getCachedAppVersion(): Result<Int>
    fun getCurrentAppVersion(): Int?
}
