/*
 * Stores a Salesforce AuthToken as three string entries in the secured SharedPreferences and reads
 * it back. Every preference access runs on the io dispatcher, and the preferences instance is
 * taken from the Lazy only inside that context. getToken builds the token from three private
 * readers, each of which logs a failure and yields null instead of throwing. saveToken and
 * clearToken report their outcome as a Result.
 */
package com.lanteren.android.data.datasource.auth

import android.content.SharedPreferences

import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant
import com.lanteren.android.data.persistence.getStringOrEmpty
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.extensions.normalizeToken
import com.lanteren.foundation.model.domain.model.authentication.AuthToken

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.withContext

internal class SalesforceTokenDataSourceImpl @Inject constructor(
    @param:SharedPreferencesVariant.Secured private val encryptedSharedPreferences: Lazy<SharedPreferences>,
    private val schedulersProvider: CoroutineDispatchers,
    private val logger: Logger,
) : SalesforceTokenDataSource {

    override suspend fun getToken(): AuthToken.Salesforce? {
        // The refresh token decides whether a token exists: if it is absent, empty after
        // normalizeToken, or its read failed, null is returned and the other two entries are never
        // read.
        val refreshToken = getRefreshToken()?.takeIf { it.isNotEmpty() } ?: return null
        // A missing user ID or access token does not reject the token, so a stored refresh token
        // alone yields a Salesforce token with empty userId and accessToken.
        val userId = getUserId().orEmpty()
        val accessToken = getAccessToken().orEmpty()

        return AuthToken.Salesforce(
            userId = userId,
            accessToken = accessToken,
            refreshToken = refreshToken,
        )
    }

    override suspend fun clearToken(): Result<Unit> {
        return runCatchingSafe {
            // The explicit Unit type discards the editor returned by apply, and commit writes
            // synchronously, which is why the block runs on the io dispatcher.
            withContext<Unit>(schedulersProvider.io) {
                encryptedSharedPreferences.get().edit().apply {
                    remove(KEY_ACCESS_TOKEN)
                    remove(KEY_REFRESH_TOKEN)
                    remove(KEY_USER_ID)
                    commit()
                }
            }
        }
    }

    override suspend fun saveToken(salesforce: AuthToken.Salesforce): Result<Unit> {
        return runCatchingSafe {
            withContext<Unit>(schedulersProvider.io) {
                encryptedSharedPreferences.get().edit().apply {
                    putString(KEY_ACCESS_TOKEN, salesforce.accessToken)
                    putString(KEY_REFRESH_TOKEN, salesforce.refreshToken)
                    putString(KEY_USER_ID, salesforce.userId)
                    commit()
                }
            }
        }
    }

    private suspend fun getAccessToken(): String? {
        return runCatchingSafe {
            withContext(schedulersProvider.io) {
                // With a null default, an absent key gives null here, which getToken then turns
                // into an empty string.
                encryptedSharedPreferences.get().getString(KEY_ACCESS_TOKEN, null)
            }
        }.onFailure { throwable ->
            logger.logSafeE(TAG, "Failed to get access token", throwable)
        }.getOrNull()
    }

    private suspend fun getRefreshToken(): String? {
        return runCatchingSafe {
            withContext(schedulersProvider.io) {
                encryptedSharedPreferences.get()
                    .getString(KEY_REFRESH_TOKEN, null)
                    .normalizeToken()
            }
        }.onFailure { throwable ->
            logger.logSafeE(TAG, "Failed to get refresh token", throwable)
        }.getOrNull()
    }

    private suspend fun getUserId(): String? {
        return runCatchingSafe {
            withContext(schedulersProvider.io) {
                encryptedSharedPreferences.get().getStringOrEmpty(KEY_USER_ID)
            }
        }.onFailure { throwable ->
            logger.logSafeE(TAG, "Failed to get user ID", throwable)
        }.getOrNull()
    }

    /**
     * The readers, saveToken and clearToken all use these keys, so renaming one leaves values
     * already stored unread and uncleared.
     */
    private companion object {
        private const val KEY_ACCESS_TOKEN = "access_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
        private const val KEY_USER_ID = "id"
        private const val TAG = "SalesforceTokenDataSource"
    }
}
