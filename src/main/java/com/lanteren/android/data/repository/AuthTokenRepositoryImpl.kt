/*
 * Resolves the session's authentication token from two token stores and derives the Salesforce
 * access token and user id from it. get() asks the Twist store first, then the Salesforce store,
 * and returns AuthToken.None when both are empty; the two Salesforce accessors branch on its type.
 * Failures come back inside a Result, except coroutine cancellation, which is rethrown.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.datasource.auth.SalesforceTokenDataSource
import com.lanteren.android.data.datasource.auth.TwistTokenDataSource
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.foundation.model.domain.error.session.SessionException
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException

@Singleton
class AuthTokenRepositoryImpl @Inject constructor(
    private val twistTokenDataSource: TwistTokenDataSource,
    private val salesforceTokenDataSource: SalesforceTokenDataSource
) : AuthTokenRepository {

    /**
     * Each clear touches only its own store, so clearing Salesforce tokens leaves a Twist token in
     * place and get() keeps returning it.
     */
    override suspend fun clearSalesforceTokens() = salesforceTokenDataSource.clearToken()

    override suspend fun clearTwistTokens() = twistTokenDataSource.clearToken()

    override suspend fun getSalesforceAccessToken(): Result<String> =
        runCatching {
            // A Salesforce token with a null access token and a Twist guest token both fail with
            // NoAccessTokenException; a Twist user yields its sfid access token.
            when (val token = get()) {
                is AuthToken.Salesforce -> token.accessToken
                    ?: throw SessionException.NoAccessTokenException()
                is AuthToken.Twist.User -> token.sfidAccessToken
                is AuthToken.Twist.Guest,
                AuthToken.None -> throw SessionException.NoAccessTokenException()
            }
        }.onFailure {
            // Cancellation must propagate instead of ending up in the result
            if (it is CancellationException) throw it
        }

    // A Twist token takes precedence over a Salesforce one
    override suspend fun get(): AuthToken =
        twistTokenDataSource.getToken()
            ?: salesforceTokenDataSource.getToken()
            ?: AuthToken.None

    override suspend fun getSalesforceUserId(): Result<String> =
        runCatching {
            when (val token = get()) {
                is AuthToken.Salesforce -> token.userId
                is AuthToken.Twist.User -> token.sfidUserId
                is AuthToken.Twist.Guest,
                AuthToken.None -> throw SessionException.NoAccessTokenException()
            }
        }.onFailure {
            if (it is CancellationException) throw it
        }
}
