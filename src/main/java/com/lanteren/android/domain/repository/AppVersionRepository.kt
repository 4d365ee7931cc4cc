package com.lanteren.android.domain.repository



/**
 * The version of the app now running and the one stored at the last launch.
 */
interface AppVersionRepository {
    suspend fun persistAppVersion(version: Int): Result<Unit>
    suspend fun getCachedAppVersion(): Result<Int>
    fun getCurrentAppVersion(): Int?
}
