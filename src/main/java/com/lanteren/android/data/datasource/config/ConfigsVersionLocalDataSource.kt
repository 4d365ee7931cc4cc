/*
 * Keeps a single ConfigsVersion as a JSON string under one key in an injected SharedPreferences,
 * and reads, replaces or removes it on the IO dispatcher. Each operation returns a Result that
 * holds its failure but rethrows cancellation. The preferences instance is resolved through
 * Lazy.get() only inside that IO context, on first use.
 */
package com.lanteren.android.data.datasource.config

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant.ConfigVersion
import com.lanteren.foundation.model.domain.model.config.version.ConfigsVersion
import dagger.Lazy
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

@SuppressLint("ApplySharedPref")
class ConfigsVersionLocalDataSource @Inject constructor(
    private val schedulersProvider: CoroutineDispatchers,
    @ConfigVersion
    private val encryptedSharedPreferences: Lazy<SharedPreferences>,
    private val json: Json,
) {

    suspend fun clearConfigsVersion(): Result<Unit> {
        return runCatching {
            withContext(schedulersProvider.io) {
                // With commit = true the write is synchronous, so the removal is on storage when
                // the call returns; the ApplySharedPref suppression covers this.
                encryptedSharedPreferences.get().edit(commit = true) {
                    remove(CONFIGS_VERSION_KEY)
                }
            }
        }.onFailure {
            // Cancellation must propagate instead of being wrapped in the result
            if (it is CancellationException) throw it
        }
    }

    suspend fun getConfigsVersion(): Result<ConfigsVersion> {
        return runCatching {
            withContext(schedulersProvider.io) {
                val jsonString = encryptedSharedPreferences.get().getString(CONFIGS_VERSION_KEY, null)
                // A missing key and a stored empty string both fail here, so callers get a failed
                // Result rather than a null value.
                if (jsonString.isNullOrEmpty()) error("JSON string is null or empty")
                // Malformed or incompatible JSON makes decoding throw, and runCatching turns that
                // into a failure.
                json.decodeFromString(ConfigsVersion.serializer(), jsonString)
            }
        }.onFailure {
            if (it is CancellationException) throw it
        }
    }

    suspend fun upsertConfigsVersion(configsVersion: ConfigsVersion): Result<Unit> {
        return runCatching {
            withContext(schedulersProvider.io) {
                // Encoding runs before the edit, so a serialization error leaves the stored value
                // untouched.
                val jsonString = json.encodeToString(ConfigsVersion.serializer(), configsVersion)
                encryptedSharedPreferences.get().edit(commit = true) {
                    // putString overwrites any earlier value under the key, which is what makes
                    // this an insert-or-replace.
                    putString(CONFIGS_VERSION_KEY, jsonString)
                }
            }
        }.onFailure {
            if (it is CancellationException) throw it
        }
    }

    private companion object {
        const val CONFIGS_VERSION_KEY = "configs_version"
    }
}
