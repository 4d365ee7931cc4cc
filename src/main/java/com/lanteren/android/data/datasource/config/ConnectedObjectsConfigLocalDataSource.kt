/*
 * Stores one connected-objects configuration as a JSON string under a single preferences key:
 * upsert serializes a DTO and writes it, get reads and decodes it back into the domain model, and
 * clear removes the key. Every preferences access runs on the injected io dispatcher inside
 * runCatchingCancellable, so callers receive a Result.
 */
package com.lanteren.android.data.datasource.config

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant
import com.lanteren.android.data.dto.connectivity.sync.ConnectedObjectsConfigDto
import com.lanteren.android.data.dto.connectivity.sync.mapper.toConnectedObjectsConfig
import com.lanteren.foundation.model.domain.model.connectivity.sync.ConnectedObjectsConfig
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Suppresses the lint check on commit(), which writes synchronously; running on the io dispatcher
 * keeps that blocking write off the caller's thread.
 */
@SuppressLint("ApplySharedPref")
class ConnectedObjectsConfigLocalDataSource @Inject constructor(
    private val schedulersProvider: CoroutineDispatchers,
    @SharedPreferencesVariant.ConnectedObjectsConfig private val encryptedSharedPreferences: SharedPreferences,
    private val json: Json,
) {

    suspend fun getConnectedObjectsConfig(): Result<ConnectedObjectsConfig> = runCatchingCancellable {
        withContext(schedulersProvider.io) {
            val jsonConfig = encryptedSharedPreferences.getString(CONNECTED_OBJECTS_CONFIG_KEY, null)

            // A missing key returns null and an empty string cannot be decoded, so both throw
            // IllegalStateException through error() instead of reaching the decoder.
            if (jsonConfig.isNullOrEmpty()) {
                error("JSON string is null or empty")
            } else {
                json.decodeFromString<ConnectedObjectsConfigDto>(jsonConfig).toConnectedObjectsConfig()
            }
        }
    }

    suspend fun upsertConnectedObjectsConfig(connectedObjectsConfig: ConnectedObjectsConfigDto): Result<Unit> =
        withContext(schedulersProvider.io) {
            runCatchingCancellable {
                val jsonConfig = json.encodeToString(connectedObjectsConfig)
                encryptedSharedPreferences.edit().apply {
                    putString(CONNECTED_OBJECTS_CONFIG_KEY, jsonConfig)
                    // commit() persists the change to storage before upsert returns, rather than
                    // in the background.
                    commit()
                }
                Unit
            }
        }

    suspend fun clearConnectedObjectsConfig(): Result<Unit> = runCatchingCancellable {
        withContext(schedulersProvider.io) {
            encryptedSharedPreferences.edit().apply {
                remove(CONNECTED_OBJECTS_CONFIG_KEY)
                commit()
            }
            Unit
        }
    }

    companion object {
        private const val CONNECTED_OBJECTS_CONFIG_KEY = "connected_objects_config"
    }
}
