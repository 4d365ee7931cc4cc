package com.lanteren.android.domain.repository

/**
 * The config is saved with a timestamp.
 */
interface ConnectedObjectsConfigRepository {
    suspend fun clearConnectedObjectsConfig()
    suspend fun fetchConnectedObjectsConfig(): Result<String>
    suspend fun saveConnectedObjectsConfig(timestamp: Long, connectedObjectsConfig: String)
}
