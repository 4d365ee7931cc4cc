/*
 * Keeps a single flag in the secured shared preferences recording whether the security breach
 * notice has been seen. Both calls switch to the io dispatcher, and the preferences are created
 * lazily on first use. hasSeen treats any read error as true. markAsSeen reports failures through
 * its Result. Both rethrow cancellation so coroutine cancellation still propagates.
 */
package com.lanteren.android.data.datasource.securitybreachnotice

import android.content.SharedPreferences

import androidx.core.content.edit

import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant

import dagger.Lazy

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.withContext

class SecurityBreachNoticeLocalDataSource @Inject constructor(
    @param:SharedPreferencesVariant.Secured
    private val sharedPreferences: Lazy<SharedPreferences>,
    private val schedulersProvider: CoroutineDispatchers,
) {
    suspend fun hasSeen(): Boolean = withContext(schedulersProvider.io) {
        try {
            sharedPreferences.get().getBoolean(HAS_SEEN_KEY, false)
        } catch (e: CancellationException) {
            // Caught before the Throwable branch so that a cancelled caller is not treated as a
            // read failure that returns true.
            throw e
        } catch (_: Throwable) {
            // A failed read counts as already seen
            true
        }
    }

    suspend fun markAsSeen(): Result<Unit> = withContext(schedulersProvider.io) {
        runCatching {
            // commit = true makes the write happen before the call returns, instead of being
            // queued in the background.
            sharedPreferences.get().edit(commit = true) { putBoolean(HAS_SEEN_KEY, true) }
        }.onFailure { if (it is CancellationException) throw it }
    }
    private companion object {
        const val HAS_SEEN_KEY = "has_seen_security_breach_notice"
    }
}
