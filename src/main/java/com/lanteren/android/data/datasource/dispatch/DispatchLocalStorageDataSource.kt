package com.lanteren.android.data.datasource.dispatch

import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant.Secured
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageTagWithUnderscore
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import dagger.Lazy
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The [DispatchLocalStorageDataSource] is a data source that provides access to the local storage mechanism for dispatch identifiers.
 * It is responsible for getting, saving and clearing the dispatch identifier in the local storage.
 */
class DispatchLocalStorageDataSource @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val json: Json,
    @Secured
    private val encryptedSharedPreferences: Lazy<SharedPreferences>,
) {

    /**
     * Clears from the local storage the dispatch identifier.
     * @return a Result instance indicating whether the action was successful
     */
    internal suspend fun clearDispatchIdentifier(): Result<Unit> =
        runCatching {
            // Rethrowing CancellationException after runCatching keeps coroutine cancellation
            // working, since runCatching would otherwise turn it into a plain failure.
            withContext(dispatchers.io) {
                // commit = true writes synchronously, which is why the edit runs on the io
                // dispatcher and the Result reflects a finished write.
                encryptedSharedPreferences
                    .get()
                    .edit(commit = true) {
                        remove(DISPATCH_ID_KEY)
                    }
            }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Clears the cached legacy dispatch from the local storage.
     *
     * This function removes the legacy dispatch from the storage.
     * @return a Result instance indicating whether the action was successful
     */
    internal suspend fun clearLegacyDispatch(): Result<Unit> =
        runCatching {
            withContext(dispatchers.io) {
                encryptedSharedPreferences
                    .get()
                    .edit(commit = true) {
                        remove(Constants.LEGACY_COUNTRY_DISPATCH)
                    }
            }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Gets from the local storage the dispatch identifier.
     * @return a Result instance containing the cached [InAppDispatch.Id]
     */
    internal suspend fun getDispatchIdentifier(): Result<InAppDispatch.Id> =
        runCatching {
            // A missing key is turned into a failure with error(), so callers never receive a null
            // identifier.
            withContext(dispatchers.io) {
                encryptedSharedPreferences
                    .get()
                    .getString(DISPATCH_ID_KEY, null)
                    ?.let(InAppDispatch::Id) ?: error("No cached dispatch on local storage")
            }
        }.onFailure { if (it is CancellationException) throw it }


    /**
     * Gets the cached legacy dispatch from the local storage and migrates it to the new dispatch identifier.
     * This function is used to migrate the cached legacy dispatch to the new dispatch identifier format.
     * The legacy dispatch is cleared when it cannot be migrated.
     * @return a Result instance containing the migrated [InAppDispatch.Id]
     * or an exception if the legacy dispatch is not migrable
     */
    internal suspend fun getMigratedLegacyDispatchIdentifier(): Result<InAppDispatch.Id> =
        withContext(dispatchers.io) {
            // contains() is checked first so a missing legacy entry never triggers
            // clearLegacyDispatch.
            encryptedSharedPreferences.get().run {
                if (contains(Constants.LEGACY_COUNTRY_DISPATCH)) {
                    // Any parse failure clears the stored legacy value, so an unreadable entry is
                    // dropped after one attempt instead of failing on every launch.
                    runCatching {
                        parseLegacyDispatch(
                            getString(Constants.LEGACY_COUNTRY_DISPATCH, null),
                        ).getOrThrow()
                    }.onFailure { if (it is CancellationException) throw it }
                        .onFailure { clearLegacyDispatch() }
                } else {
                    // Absence of the legacy key is reported as a failure, not as an empty success,
                    // so callers must treat this error as "nothing to migrate".
                    Result.failure(IllegalStateException(Constants.ERROR_MISSING_LEGACY_COUNTRY_DISPATCH))
                }
            }
        }

    /**
     * Saves the dispatch identifier.
     *
     * @param dispatchIdentifier The dispatch identifier to be saved.
     * @return A Result indicating the success or failure of the save operation.
     */
    internal suspend fun saveDispatchIdentifier(dispatchIdentifier: String? = null): Result<Unit> =
        runCatching {
            withContext(dispatchers.io) {
                encryptedSharedPreferences
                    .get()
                    .edit(commit = true) {
                        // A null dispatchIdentifier, the default, removes the key just like
                        // clearDispatchIdentifier does.
                        putString(DISPATCH_ID_KEY, dispatchIdentifier)
                    }
            }
        }.onFailure { if (it is CancellationException) throw it }

    private fun parseLegacyDispatch(legacyDispatch: String?): Result<InAppDispatch.Id> =
        runCatching {
            // requireNotNull fails the parse when the stored string is null, which can happen
            // despite contains() if the value was stored with another type.
            val legacyDispatchWrapper: JsonElement = json.decodeFromString(
                requireNotNull(legacyDispatch),
            )
            // The locale is converted to underscore form before building the id, so a hyphenated
            // tag in the legacy JSON is accepted.
            val localeKey = legacyDispatchWrapper.jsonObject[Constants.LOCALE_KEY]
                ?.jsonPrimitive?.content
                ?.let { LanguageTagWithUnderscore(it)?.value }
                ?: error("Locale key is missing in the legacy dispatch")
            val countryKey = legacyDispatchWrapper.jsonObject[Constants.COUNTRY_KEY]
                ?.jsonPrimitive?.content
                ?: error("Country key is missing in the legacy dispatch")
            // The country value must parse as an ISO 3166-1 alpha-2 region code; otherwise the
            // whole migration fails and the legacy entry is cleared.
            val countryCodeAlpha2 = requireNotNull(RegionCode.parse(countryKey)) {
                "Invalid ISO 3166-1 alpha-2 format: $countryKey"
            }
            // toBoLocaleId may return null for an unsupported locale and country pair, which also
            // counts as a failed migration.
            requireNotNull(
                InAppDispatch.Id.toBoLocaleId(localeKey, countryCodeAlpha2.iso31661Alpha2),
            )
        }.onFailure { if (it is CancellationException) throw it }

    private companion object {
        /**
         * Storage key for the current format; changing it orphans identifiers that are already
         * saved.
         */
        const val DISPATCH_ID_KEY = "dispatch_identifier"
    }

    private object Constants {

        const val LOCALE_KEY = "localeKey"

        const val COUNTRY_KEY = "countryKey"

        /**
         * Key of the legacy JSON entry that holds localeKey and countryKey; it must match what
         * older installs wrote for migration to find it.
         */
        const val LEGACY_COUNTRY_DISPATCH = "dispatch_country_model"

        const val ERROR_MISSING_LEGACY_COUNTRY_DISPATCH = "No legacy dispatch to migrate"

    }

}
