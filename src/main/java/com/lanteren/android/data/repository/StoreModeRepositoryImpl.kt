/*
 * Keeps a store-mode session in lazily obtained encrypted preferences and wraps three remote APIs,
 * returning most outcomes as a Result. saveStoreModeTime opens a session by writing an on-going
 * flag, a start timestamp and the RMS code. isStoreMode reads them back and, once the session has
 * run out, clears them through getStoreMode. The overrides at the bottom map the domain interface
 * onto these calls and drop the payloads with map {}.
 */
package com.lanteren.android.data.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanteren.android.data.api.bff.catalog.StoreModeCatalogApi
import com.lanteren.android.data.api.bff.publication.StoreModeApi
import com.lanteren.android.data.api.bff.user.StoreModeWelcomeApi
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant.Secured
import com.lanteren.android.data.dto.storemode.mapper.toStoreModeInfo
import com.lanteren.android.domain.repository.StoreModeRepository
import com.lanteren.foundation.model.domain.model.storemode.StoreModeAffiliation
import dagger.Lazy
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class StoreModeRepositoryImpl @Inject constructor(
    @Secured private val encryptedSharedPreferences: Lazy<SharedPreferences>,
    private val welcomeApi: StoreModeWelcomeApi,
    private val storeModeApi: StoreModeApi,
    private val catalogApi: StoreModeCatalogApi,
) : StoreModeRepository {

    // Cancellation is rethrown instead of being turned into a failed Result
    override fun getStoreMode() = runCatching {
        // This clears the session rather than reading it; commit = true writes synchronously, so
        // an isStoreMode call right afterwards already sees the flag off.
        encryptedSharedPreferences.get().edit(commit = true) {
            putBoolean(STORE_MODE_ON_GOING, false)
            remove(STORE_MODE_START_TIME)
            remove(STORE_MODE_RMS_CODE)
        }
    }.onFailure { if (it is CancellationException) throw it }

    override suspend fun getStoreModeAffiliation(rmsCode: String) = runCatching {
        // Only the rmsCode from the response is kept in the affiliation.
        welcomeApi.getStoreModeAffiliation(rmsCode).let {
            StoreModeAffiliation(it.rmsCode)
        }
    }.onFailure { if (it is CancellationException) throw it }

    override fun isStoreMode(): Boolean = with(encryptedSharedPreferences.get()) {
        // A missing start time reads as 0, so an on-going flag without a timestamp always counts
        // as expired.
        val timeSet = getLong(STORE_MODE_START_TIME, 0)
        val storeModeTimeIsActive = getBoolean(STORE_MODE_ON_GOING, false)
        // Store mode expires 90 minutes after it was started
        val storeModeTimeIsOverPass = System.currentTimeMillis().minus(timeSet) >= TimeUnit.SECONDS.toMillis(5400)
        // 5400 s is 5,400,000 ms, so a session started at t=1,000,000 is still active at
        // t=6,399,999 and expired at t=6,400,000, when it is cleared and false is returned.
        when {
            storeModeTimeIsActive && storeModeTimeIsOverPass -> {
                getStoreMode()
                false
            }

            storeModeTimeIsActive -> true
            else -> false
        }
    }

    suspend fun checkStoreModeValidity(rmsCode: String, validationCode: String): Result<Unit> = runCatching {
        catalogApi.checkStoreModeValidity(rmsCode, validationCode).let { response ->
            if (response.isSuccessful) {
                Unit
            } else {
                // Any non-successful response becomes an UnknownError failure, and the response
                // itself is not kept.
                throw UnknownError()
            }
        }
    }.onFailure { if (it is CancellationException) throw it }

    override suspend fun getStoreModeInfo(rmsCode: String) = runCatching {
        storeModeApi.getStoreModeInfo(rmsCode).toStoreModeInfo()
    }.onFailure { if (it is CancellationException) throw it }

    fun saveStoreModeTime(expirationTime: Long, rmsCode: String) = runCatching {
        // Unlike the clearing path, this edit uses the default apply, so the write finishes
        // asynchronously.
        encryptedSharedPreferences.get().edit {
            putBoolean(STORE_MODE_ON_GOING, true)
            // The value passed in is stored as the start time that isStoreMode measures the expiry
            // from.
            putLong(STORE_MODE_START_TIME, expirationTime)
            putString(STORE_MODE_RMS_CODE, rmsCode)
        }
    }.onFailure { if (it is CancellationException) throw it }

    // The domain's names for the calls above.
    override suspend fun setStoreMode(storeMode: String?): Result<Unit> =
        if (storeMode == null) getStoreMode() else getStoreModeAffiliation(storeMode).map { }

    override fun setStoreModeTime(timestamp: Long, rmsCode: String) = saveStoreModeTime(timestamp, rmsCode)

    override suspend fun fetchStoreMode(rmsCode: String): Result<Unit> = getStoreModeInfo(rmsCode).map { }

    /**
     * A null sourceId is sent as an empty validation code.
     */
    override suspend fun updateStoreMode(rmsCode: String, sourceId: String?): Result<Unit> =
        checkStoreModeValidity(rmsCode, sourceId.orEmpty())

    override fun getRmsCode(): Result<String> = runCatching {
        // An absent code becomes a failed Result instead of a null.
        encryptedSharedPreferences.get().getString(STORE_MODE_RMS_CODE, null) ?: throw Exception("No RMS Code founded")
    }.onFailure { if (it is CancellationException) throw it }

    companion object {
        private const val STORE_MODE_START_TIME = "STORE_MODE_START_TIME"
        private const val STORE_MODE_ON_GOING = "STORE_MODE_ON_GOING"
        private const val STORE_MODE_RMS_CODE = "STORE_MODE_RMS_CODE"
    }
}
