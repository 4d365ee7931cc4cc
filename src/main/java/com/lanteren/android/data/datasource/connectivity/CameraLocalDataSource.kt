/*
 * Stores whether the QR code scan tutorial has been completed, as a boolean in SharedPreferences
 * that Dagger's Lazy only obtains on first use. Both calls run their preference access on the IO
 * dispatcher and wrap it in a Result, so read and write errors reach callers as failures rather
 * than thrown exceptions.
 */
package com.lanteren.android.data.datasource.connectivity

import android.content.SharedPreferences
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant
import dagger.Lazy
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

@Singleton
class CameraLocalDataSource @Inject constructor(
    @SharedPreferencesVariant.ConnectedObjectsConfig private val encryptedSharedPreferences: Lazy<SharedPreferences>,
    private val dispatchers: CoroutineDispatchers
) {
    // Failures are returned as a Result, but cancellation is rethrown so it is not swallowed.
    suspend fun hasCompletedQrCodeScanTutorial(): Result<Boolean> = runCatching {
        withContext(dispatchers.io) {
            // Defaults to false when the key has never been written, so the tutorial counts as not
            // completed until set.
            encryptedSharedPreferences.get().getBoolean(PREF_KEY_HAS_COMPLETED_QRCODE_SCAN_TUTORIAL, false)
        }
    }.onFailure { if (it is CancellationException) throw it }

    suspend fun setHasCompletedQrCodeScanTutorial(value: Boolean): Result<Unit> = runCatching {
        withContext(dispatchers.io) {
            with(encryptedSharedPreferences.get().edit()) {
                putBoolean(PREF_KEY_HAS_COMPLETED_QRCODE_SCAN_TUTORIAL, value)
                // apply() writes to disk asynchronously, so a success here means the value was
                // staged in memory, not persisted.
                apply()
            }
        }
    }.onFailure { if (it is CancellationException) throw it }

    private companion object {
        const val PREF_KEY_HAS_COMPLETED_QRCODE_SCAN_TUTORIAL = "hasCompletedQrCodeScanTutorial"
    }
}
