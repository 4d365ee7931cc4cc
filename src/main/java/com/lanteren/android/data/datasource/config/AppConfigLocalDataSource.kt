package com.lanteren.android.data.datasource.config

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant
import com.lanteren.foundation.model.domain.model.config.AppConfig
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Local data source for managing the application's configuration settings.
 * It uses Encrypted SharedPreferences to securely store and retrieve the `AppConfig` object as a JSON string.
 *
 * @property encryptedSharedPreferences Secure storage for sensitive app configuration.
 * @property schedulersProvider Coroutine dispatchers for background execution.
 * @property json Serialization framework used to convert the configuration model to/from a string.
 */
@SuppressLint("ApplySharedPref")
class AppConfigLocalDataSource
    @Inject
    constructor(
        private val schedulersProvider: CoroutineDispatchers,
        @SharedPreferencesVariant.AppConfig private val encryptedSharedPreferences: SharedPreferences,
        private val json: Json,
    ) {
        /**
         * Persists the full application configuration to disk.
         * The configuration object is serialized into a JSON string before storage.
         * Commits the changes synchronously on the IO thread.
         */
        suspend fun upsertAppConfig(appConfig: AppConfig) = runSafeSuspendCatching {
            // Blocking disk work runs on the IO dispatcher so callers may invoke this from the
            // main thread.
            withContext(schedulersProvider.io) {
                val jsonString = json.encodeToString(AppConfig.serializer(), appConfig)
                // commit = true writes synchronously, so the config is on disk before this call
                // returns; the lint suppression on the class covers this.
                encryptedSharedPreferences.edit(commit = true) {
                    putString(APP_CONFIG_KEY, jsonString)
                }
            }
        }

        /**
         * Retrieves the stored application configuration.
         * If no configuration is found or the stored data is empty, it returns a failure result.
         */
        suspend fun getAppConfig(): Result<AppConfig> = runSafeSuspendCatching {
            withContext(schedulersProvider.io) {
                val jsonString = encryptedSharedPreferences.getString(APP_CONFIG_KEY, null)

                // A missing key and a stored empty string are both treated as absent and surface
                // as a failure Result, not a decoding exception.
                if (jsonString.isNullOrEmpty()) {
                    error("JSON string is null or empty")
                }

                // Any decoding failure of stored JSON, such as a changed AppConfig shape, also
                // ends up as a failure Result rather than a crash.
                json.decodeFromString(AppConfig.serializer(), jsonString)
            }
        }

        // Blocks the calling thread until the read finishes; every failure, including a missing
        // config, maps to null.
        fun getAppConfigOrNull(): AppConfig? = runBlocking {
            getAppConfig().getOrNull()
        }

        /**
         * Removes the stored configuration.
         * Commits the removal synchronously.
         */
        suspend fun clearAppConfig() = runSafeSuspendCatching {
            withContext(schedulersProvider.io) {
                // Removal is committed synchronously, so a following getAppConfig already sees the
                // config as absent.
                encryptedSharedPreferences.edit(commit = true) {
                    remove(APP_CONFIG_KEY)
                }
            }
        }

        companion object {
            private const val APP_CONFIG_KEY = "app_config"
        }
    }
