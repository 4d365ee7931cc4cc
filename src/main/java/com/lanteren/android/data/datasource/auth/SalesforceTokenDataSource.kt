package com.lanteren.android.data.datasource.auth

import com.lanteren.foundation.model.domain.model.authentication.AuthToken

/**
 * Service to access the Salesforce token.
 */
interface SalesforceTokenDataSource {

    /**
     * Retrieves the Salesforce token from storage.
     *
     * @return The stored token, or null if no token exists.
     */
    suspend fun getToken(): AuthToken.Salesforce?

    /**
     * Clear the Salesforce token from storage.
     */
    suspend fun clearToken(): Result<Unit>

    /**
     * Saves the Salesforce token to storage.
     *
     * @param token The token to save to storage.
     */
    suspend fun saveToken(token: AuthToken.Salesforce): Result<Unit>
}
