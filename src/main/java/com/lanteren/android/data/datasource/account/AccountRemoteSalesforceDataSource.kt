/*
 * Fetches Salesforce account and contact ids and sends password updates over the network. The id
 * lookups either ask the profile API directly or, on the legacy path, build a Salesforce user URL
 * from the stored user id and access token. Lookup failures come back as a Result and are logged,
 * while password updates return the raw Retrofit response.
 */
package com.lanteren.android.data.datasource.account

import com.lanteren.android.data.api.bff.user.ProfileApi
import com.lanteren.android.data.api.legacymulesoft.AccountApi
import com.lanteren.android.data.dto.profile.legacy.UpdatePasswordBody
import com.lanteren.android.data.dto.salesforce.SalesforceUserDto
import com.lanteren.android.data.repository.toBearerHeader
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.error.session.SessionException
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.profile.Profile
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response

class AccountRemoteSalesforceDataSource @Inject constructor(
    private val logger: Logger,
    private val accountApi: AccountApi,
    private val profileApi: ProfileApi,
    private val authTokenRepository: AuthTokenRepository
) {

    /**
     * useAuthToken picks the path: true reads the profile API, false goes through
     * getLegacySalesforceUser with instanceUrl. A null accountId on the profile path makes !!
     * throw, which runCatching turns into a failed Result.
     */
    suspend fun getAccountId(instanceUrl: String, useAuthToken: Boolean): Result<Profile.AccountId> {
        return runCatching {
            val accountId = if (useAuthToken) {
                val userId = authTokenRepository.getSalesforceAccessToken().getOrThrow()
                val sessionUser = profileApi.getProfile(userId)
                sessionUser.accountId!!
            } else {
                val sfUser = getLegacySalesforceUser(instanceUrl).getOrThrow()
                sfUser.accountId
            }
            Profile.AccountId(id = accountId)
        }.onFailure { error ->
            // Cancellation must propagate instead of being reported as a failure
            if (error is CancellationException) throw error
            logger.logSafeW(TAG, "Unable to retrieve account id: ${error.message}")
        }
    }

    /**
     * Takes the same two paths as getAccountId but reads contactId, so a null contactId from the
     * profile also ends as a failed Result.
     */
    suspend fun getContactId(instanceUrl: String, useAuthToken: Boolean): Result<Profile.ContactId> {
        return runCatching {
            val contactId = if (useAuthToken) {
                val userId = authTokenRepository.getSalesforceAccessToken().getOrThrow()
                val sessionUser = profileApi.getProfile(userId)
                sessionUser.contactId!!
            } else {
                val sfUser = getLegacySalesforceUser(instanceUrl).getOrThrow()
                sfUser.contactId
            }
            Profile.ContactId(id = contactId)
        }.onFailure { error ->
            // Cancellation must propagate instead of being reported as a failure
            if (error is CancellationException) throw error
            logger.logSafeW(TAG, "Unable to retrieve contact id: ${error.message}")
        }
    }

    /**
     * Each mapCatching step runs only if the one before it succeeded, so the first failure is the
     * one returned: a repository error, a blank user id or a missing token.
     */
    private suspend fun getLegacySalesforceUser(
        instanceUrl: String
    ): Result<SalesforceUserDto> {
        return authTokenRepository.getSalesforceUserId()
            .mapCatching { userId ->
                if (userId.isBlank()) {
                    throw SessionException.NoUserIdException()
                }
                userId
            }
            .mapCatching { userId ->
                val accessToken = authTokenRepository.getSalesforceAccessToken()
                    .getOrElse {
                        throw SessionException.NoAccessTokenException()
                    }
                userId to accessToken
            }
            .mapCatching { (userId, accessToken) ->
                val url = (instanceUrl + ACCOUNT.replace(USER_ID, userId))

                accountApi.getSalesforceUserInfos(url, accessToken.toBearerHeader())
            }
    }

    suspend fun updatePassword(config: AppConfig, body: UpdatePasswordBody): Response<ResponseBody> =
        withContext(Dispatchers.IO) {
            // Both lookups turn failures into null. A missing user id throws IllegalStateException
            // to the caller, while a missing token is sent as an empty string.
            val userId = authTokenRepository.getSalesforceUserId().getOrNull()
            val token = authTokenRepository.getSalesforceAccessToken().getOrNull()

            checkNotNull(userId) { "userId cannot be null" }
            accountApi.updatePasswordLegacy(
                config.salesforceApiUrl + UPDATE_PASSWORD.replace(USER_ID, userId),
                token.orEmpty().toBearerHeader(),
                body
            )
        }

    private companion object {
        const val TAG = "AccountRemoteSalesforceDataSource"
        const val UPDATE_PASSWORD = "services/data/v39.0/sobjects/User/[USER_ID]/password"
        const val ACCOUNT = "services/data/v39.0/sobjects/User/[USER_ID]"
        /**
         * Placeholder that the user id replaces in both path templates.
         */
        const val USER_ID = "[USER_ID]"
    }
}
