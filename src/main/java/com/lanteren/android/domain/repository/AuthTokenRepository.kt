package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.authentication.AuthToken

/**
 * The stored token of the signed-in (or guest) user; Twist and Salesforce tokens are kept apart.
 */
interface AuthTokenRepository {
    suspend fun get(): AuthToken

    suspend fun clearSalesforceTokens(): Result<Unit>

    suspend fun clearTwistTokens(): Result<Unit>

    suspend fun getSalesforceAccessToken(): Result<String>

    suspend fun getSalesforceUserId(): Result<String>
}
