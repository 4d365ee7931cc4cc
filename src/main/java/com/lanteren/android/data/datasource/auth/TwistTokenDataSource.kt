package com.lanteren.android.data.datasource.auth

import com.lanteren.foundation.model.domain.model.authentication.AuthToken

/**
 * Service to access the Twist token.
 */
interface TwistTokenDataSource {

    /**
     * Retrieves the Twist token from storage.
     *
     * @return The stored token, or null if no token exists.
     */
    suspend fun getToken(): AuthToken.Twist?

    /**
     * Clear the Twist token from storage.
     */
    suspend fun clearToken(): Result<Unit>

    /**
     * Saves the Twist token to storage.
     *
     * @param token The token to save to storage.
     */
    suspend fun saveToken(token: AuthToken.Twist): Result<Unit>
}
