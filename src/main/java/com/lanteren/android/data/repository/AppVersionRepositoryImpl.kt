/*
 * Stores and reads the app version number in the app-config SharedPreferences and passes the
 * current version straight through from AppVersionProvider. Reads and writes switch to the IO
 * dispatcher, and the lazily injected preferences are first resolved there.
 */
package com.lanteren.android.data.repository

import android.content.SharedPreferences
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant
import com.lanteren.android.domain.repository.AppVersionProvider
import com.lanteren.android.domain.repository.AppVersionRepository
import dagger.Lazy
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.withContext

class AppVersionRepositoryImpl @Inject constructor(
    private val schedulers: CoroutineDispatchers,
    @SharedPreferencesVariant.AppConfig private val sharedPreferences: Lazy<SharedPreferences>,
    private val appVersionProvider: AppVersionProvider,
) : AppVersionRepository {

    // Failures are returned as a Result, but cancellation is always propagated.
    override suspend fun persistAppVersion(version: Int): Result<Unit> = runCatching {
        withContext<Unit>(schedulers.io) {
            // commit() writes to disk synchronously, which is why it runs on the IO dispatcher
            // rather than the caller's.
            sharedPreferences.get().edit().putInt(APP_VERSION_PREFERENCE, version).commit()
        }
    }.onFailure { if (it is CancellationException) throw it }

    override suspend fun getCachedAppVersion(): Result<Int> = runCatching {
        withContext(schedulers.io) {
            // With nothing stored yet, this succeeds with Int.MIN_VALUE rather than returning a
            // failure.
            sharedPreferences.get().getInt(APP_VERSION_PREFERENCE, Int.MIN_VALUE)
        }
    }.onFailure { if (it is CancellationException) throw it }

    override fun getCurrentAppVersion(): Int? = appVersionProvider.getCurrentAppVersion()

    companion object {
        // Both the write and the read use this key, so changing it loses previously stored
        // versions.
        private const val APP_VERSION_PREFERENCE = "app_version"
    }
}
