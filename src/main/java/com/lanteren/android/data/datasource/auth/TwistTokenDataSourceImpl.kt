/*
 * Persists an authentication token in the secured SharedPreferences and rebuilds it on demand.
 * saveToken first wipes every token key through clearToken, then writes the keys of the Guest or
 * User variant in one synchronous commit. getToken reads the access tokens back through private
 * getters and picks the variant by which ones are non-blank. All preference work runs on the IO
 * dispatcher, and the Lazy defers creating the preferences until first use.
 */
package com.lanteren.android.data.datasource.auth

import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant
import com.lanteren.android.data.persistence.getStringOrEmpty
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.authentication.SotToken
import dagger.Lazy
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class TwistTokenDataSourceImpl @Inject constructor(
    @SharedPreferencesVariant.Secured private val encryptedSharedPreferences: Lazy<SharedPreferences>,
    private val schedulersProvider: CoroutineDispatchers
) : TwistTokenDataSource {

    // Failures are returned as a Result, but cancellation is always rethrown.
    override suspend fun saveToken(twist: AuthToken.Twist): Result<Unit> = runCatching {
        withContext(schedulersProvider.io) {
            // The Result of clearToken is not checked, so a failed wipe does not stop the write;
            // wiping first keeps a previous User's SFID keys from surviving a Guest save and
            // making getToken return a User.
            clearToken()
            // commit = true writes synchronously, so the values are stored before the Result is
            // returned.
            encryptedSharedPreferences.get().edit(commit = true) {
                when (twist) {
                    is AuthToken.Twist.Guest -> {
                        putString(PREF_OAUTH_ACCESS_TOKEN_SLAS, twist.slasAccessToken)
                        // A guest's refresh token goes under the USID key, and getToken reads it
                        // back from there as the Guest refreshToken.
                        putString(PREF_OAUTH_USID_SLAS, twist.refreshToken)
                    }
                    is AuthToken.Twist.User -> {
                        putString(PREF_SFID_USER_ID, twist.sfidUserId)
                        putString(PREF_SFID_ACCESS_TOKEN, twist.sfidAccessToken)
                        putString(PREF_SFID_REFRESH_TOKEN, twist.refreshToken)
                        putString(PREF_OAUTH_ACCESS_TOKEN_SLAS, twist.slasAccessToken)
                        // Only the SOT token's value string is stored; getSotToken wraps it again
                        // when reading.
                        putString(PREF_OAUTH_TOKEN_SOT, twist.sotToken.value)
                    }
                }
            }
        }
    }.onFailure { if (it is CancellationException) throw it }

    override suspend fun getToken(): AuthToken.Twist? = withContext(schedulersProvider.io) {
            val sfidAccessToken = getSFIDAccessToken().orEmpty()
            val slasAccessToken = getSLASAccessToken().orEmpty()
            // Example: SFID "a" with SLAS "b" gives a User, SFID "" with SLAS "b" gives a Guest,
            // and any blank SLAS token, such as SFID "a" with SLAS "", gives null. A failed getter
            // returns null, which orEmpty turns into a blank value, so read errors fall into the
            // same branches.
            if (sfidAccessToken.isNotBlank() && slasAccessToken.isNotBlank()) {
                AuthToken.Twist.User(
                    sfidUserId = getSFIDUserId().orEmpty(),
                    sfidAccessToken = sfidAccessToken,
                    refreshToken = getSFIDRefreshToken().orEmpty(),
                    slasAccessToken = slasAccessToken,
                    sotToken = getSotToken()
                )
            } else if (sfidAccessToken.isBlank() && slasAccessToken.isNotBlank()) {
                AuthToken.Twist.Guest(
                    slasAccessToken = slasAccessToken,
                    refreshToken = getSLASUserId().orEmpty()
                )
            } else {
                null
            }
    }

    /**
     * Removes the keys of both variants, so it works whichever variant was saved before.
     */
    override suspend fun clearToken(): Result<Unit> = runCatching {
        withContext(schedulersProvider.io) {
            encryptedSharedPreferences.get().edit(commit = true) {
                remove(PREF_SFID_USER_ID)
                remove(PREF_OAUTH_USID_SLAS)
                remove(PREF_SFID_ACCESS_TOKEN)
                remove(PREF_SFID_REFRESH_TOKEN)
                remove(PREF_OAUTH_ACCESS_TOKEN_SLAS)
                remove(PREF_OAUTH_TOKEN_SOT)
            }
        }
    }.onFailure { if (it is CancellationException) throw it }

    /**
     * Each getter reads one key on the IO dispatcher and returns null instead of throwing when the
     * read fails, leaving the default to the caller.
     */
    private suspend fun getSFIDAccessToken(): String? = runCatching {
        withContext(schedulersProvider.io) {
            encryptedSharedPreferences.get().getStringOrEmpty(PREF_SFID_ACCESS_TOKEN)
        }
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()

    private suspend fun getSFIDUserId(): String? = runCatching {
        withContext(schedulersProvider.io) {
            encryptedSharedPreferences.get().getStringOrEmpty(PREF_SFID_USER_ID)
        }
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()

    private suspend fun getSLASAccessToken(): String? = runCatching {
        withContext(schedulersProvider.io) {
            encryptedSharedPreferences.get().getStringOrEmpty(PREF_OAUTH_ACCESS_TOKEN_SLAS)
        }
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()

    private suspend fun getSLASUserId(): String? = runCatching {
        withContext(schedulersProvider.io) {
            encryptedSharedPreferences.get().getStringOrEmpty(PREF_OAUTH_USID_SLAS)
        }
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()

    private suspend fun getSFIDRefreshToken(): String? = runCatching {
        withContext(schedulersProvider.io) {
            encryptedSharedPreferences.get().getStringOrEmpty(PREF_SFID_REFRESH_TOKEN)
        }
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()

    /**
     * Unlike the other getters, this never returns null: a failed read yields a SotToken built
     * from an empty string, so a User can still be assembled.
     */
    private suspend fun getSotToken(): SotToken = runCatching {
        withContext(schedulersProvider.io) {
            val token = encryptedSharedPreferences.get().getStringOrEmpty(PREF_OAUTH_TOKEN_SOT)
            SotToken(token)
        }
    }.onFailure { if (it is CancellationException) throw it }.getOrElse { SotToken("") }

    /**
     * These strings are the stored keys; renaming one leaves values saved under the old name
     * unread and uncleared by clearToken.
     */
    companion object {
        private const val PREF_SFID_USER_ID = "id"
        private const val PREF_SFID_ACCESS_TOKEN = "access_token"
        private const val PREF_SFID_REFRESH_TOKEN = "refresh_token"
        private const val PREF_OAUTH_ACCESS_TOKEN_SLAS = "PREF_OAUTH_ACCESS_TOKEN_SLAS"
        private const val PREF_OAUTH_USID_SLAS = "PREF_OAUTH_USID_SLAS"
        private const val PREF_OAUTH_TOKEN_SOT = "PREF_OAUTH_TOKEN_SOT"
    }
}
