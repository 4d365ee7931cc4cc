/*
 * Persists two values in a lazily obtained SharedPreferences instance: a ValmeFen encoded as JSON,
 * and a list of excluded link strings encoded as a JSON string array. Every method switches to the
 * io dispatcher, does one read or one synchronous write, and wraps the outcome in a Result.
 * Coroutine cancellation is rethrown instead of being returned as a failure. The exclusion list is
 * replaced as a whole on every upsert, never merged.
 */
package com.lanteren.android.data.datasource.config

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant.ConfigVersion
import com.lanteren.foundation.model.domain.model.valmefen.ValmeFen
import dagger.Lazy
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Writes use commit() inside the io context, so each write has finished before its Result is
 * returned.
 */
@SuppressLint("ApplySharedPref")
class AppLinkLocalDataSource @Inject constructor(
    private val schedulersProvider: CoroutineDispatchers,
    @ConfigVersion
    private val encryptedSharedPreferences: Lazy<SharedPreferences>,
    private val json: Json
) {

    suspend fun deleteValmeFenToLaunch(): Result<Unit> = runCatching {
        withContext(schedulersProvider.io) {
            encryptedSharedPreferences.get().edit().apply {
                remove(CONTRIBUTION_LINK_TO_LAUNCH_PREFERENCES_KEY)
                commit()
            }
            Unit
        }
    }.onFailure { if (it is CancellationException) throw it }

    suspend fun saveValmeFenToLaunch(valmeFen: ValmeFen): Result<Unit> = runCatching {
        withContext(schedulersProvider.io) {
            val placeholdersJson = json.encodeToString(ValmeFen.serializer(), valmeFen)
            encryptedSharedPreferences.get().edit().apply {
                putString(CONTRIBUTION_LINK_TO_LAUNCH_PREFERENCES_KEY, placeholdersJson)
                commit()
            }
            Unit
        }
    }.onFailure { if (it is CancellationException) throw it }

    suspend fun getValmeFenToLaunch(): Result<ValmeFen?> = runCatching {
        withContext(schedulersProvider.io) {
            val string = encryptedSharedPreferences.get()
                .getString(CONTRIBUTION_LINK_TO_LAUNCH_PREFERENCES_KEY, null)
            // A missing key gives a successful null, while stored text that fails to decode gives
            // a failed Result.
            string?.let {
                json.decodeFromString(ValmeFen.serializer(), string)
            }
        }
    }.onFailure { if (it is CancellationException) throw it }

    suspend fun getExcludedLinks(): Result<List<String>> = runCatching {
        withContext(schedulersProvider.io) {
            val string = encryptedSharedPreferences.get().getString(APP_LINKS_EXCLUSION_LIST_KEY, null)
            // A missing key gives an empty list, so callers cannot tell "never saved" from "saved
            // empty".
            string?.let {
                json.decodeFromString(ListSerializer(String.serializer()), it)
            } ?: emptyList()
        }
    }.onFailure { if (it is CancellationException) throw it }

    suspend fun upsertAppLinkExclusions(appLinks: List<String>): Result<Unit> = runCatching {
        // The Result from clearing is not checked, so a failed clear still lets the write run;
        // only cancellation escapes from it.
        clearAppLinksExclusion()

        withContext(schedulersProvider.io) {
            // The right side still uses the class's Json property, because the local name is not
            // in scope inside its own initializer.
            val json = json.encodeToString(ListSerializer(String.serializer()), appLinks)
            encryptedSharedPreferences.get().edit().apply {
                putString(APP_LINKS_EXCLUSION_LIST_KEY, json)
                commit()
            }
            Unit
        }
    }.onFailure { if (it is CancellationException) throw it }

    suspend fun clearAppLinksExclusion(): Result<Unit> = runCatching {
        withContext(schedulersProvider.io) {
            encryptedSharedPreferences.get().edit().apply {
                remove(APP_LINKS_EXCLUSION_LIST_KEY)
                commit()
            }
            Unit
        }
    }.onFailure { if (it is CancellationException) throw it }

    private companion object {
        const val CONTRIBUTION_LINK_TO_LAUNCH_PREFERENCES_KEY = "contribution_link_to_launch"
        const val APP_LINKS_EXCLUSION_LIST_KEY = "app_links_exclusion_list"
    }
}
