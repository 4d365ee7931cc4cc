/*
 * Keeps one deep link in unsecured shared preferences with the time it was saved, so it can be
 * returned for redirection within a day. Saving writes both keys together and clearing removes
 * both, each on the IO dispatcher. Reading checks the stored timestamp first; a stale or failed
 * read clears the entry and yields null. Each operation catches its own errors but rethrows
 * cancellation.
 */
package com.lanteren.android.data.datasource.deeplink

import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant
import com.lanteren.foundation.model.domain.model.time.TimeProvider
import com.lanteren.foundation.util.foldFailureOrUnit
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

class DeepLinkCacheLocalDataSourceImpl @Inject constructor(
    private val schedulersProvider: CoroutineDispatchers,
    @SharedPreferencesVariant.Unsecured private val sharedPreferences: SharedPreferences,
    private val timeProvider: TimeProvider,
) : DeepLinkCacheDataSource {

    override suspend fun clearDeepLink() = runCatching {
        withContext(schedulersProvider.io) {
            // commit = true writes synchronously, so when the call returns both keys are stored or
            // the failure has been caught.
            sharedPreferences.edit(commit = true) {
                remove(KEY_DEEP_LINK_FOR_REDIRECTION)
                remove(KEY_DEEP_LINK_FOR_REDIRECTION_CREATION_TIMESTAMP)
            }
        }
    }.onFailure {
        if (it is CancellationException) throw it
    }.foldFailureOrUnit()

    override suspend fun saveDeepLink(deepLink: String) = runCatching {
        withContext(schedulersProvider.io) {
            // A blank link fails this check inside runCatching, so nothing is written.
            check(deepLink.isNotBlank()) { "Deep link cannot be blank" }
            sharedPreferences.edit(commit = true) {
                putString(KEY_DEEP_LINK_FOR_REDIRECTION, deepLink)
                putLong(KEY_DEEP_LINK_FOR_REDIRECTION_CREATION_TIMESTAMP, timeProvider.currentTimeMillis())
            }
        }
    }.onFailure {
        if (it is CancellationException) throw it
    }.foldFailureOrUnit()

    override suspend fun getDeepLink(): String? = runCatching {
        withContext(schedulersProvider.io) {
            // With nothing saved, the timestamp reads as 0, the age exceeds a day and this check
            // fails, so a missing link also ends in clearing and null.
            check(isDeepLinkForRedirectionWithinValidTimeRange()) {
                "Deep link for redirection is not within the valid time range"
            }
            sharedPreferences.getString(KEY_DEEP_LINK_FOR_REDIRECTION, null)
        }
    }.onFailure {
        if (it is CancellationException) throw it
    }.getOrElse {
        clearDeepLink() // Clear the deep link, because it could not be returned
        null
    }

    /**
     * Any failure while reading counts as out of range.
     */
    private suspend fun isDeepLinkForRedirectionWithinValidTimeRange(): Boolean = runCatching {
        withContext(schedulersProvider.io) {
            val creationTimestamp = sharedPreferences.getLong(KEY_DEEP_LINK_FOR_REDIRECTION_CREATION_TIMESTAMP, 0L)
            val currentTimestamp = timeProvider.currentTimeMillis()
            // Check if the difference between current time and creation time is less than or equal to 24 hours
            (currentTimestamp - creationTimestamp) <= DAY_IN_MILLISECONDS
        }
    }.onFailure {
        if (it is CancellationException) throw it
    }.getOrDefault(false)

    companion object {
        private const val KEY_DEEP_LINK_FOR_REDIRECTION = "deep_link_for_redirection"
        private const val KEY_DEEP_LINK_FOR_REDIRECTION_CREATION_TIMESTAMP = "deep_link_for_redirection_creation_timestamp"
        private const val DAY_IN_MILLISECONDS = 86400000L
    }
}
