package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.authentication.AuthToken

/**
 * Token operations all return Result; refresh returns the new token.
 */
interface AuthTokenRepository {
    suspend fun get(): AuthToken

    suspend fun getAuthToken(): Result<String>

    suspend fun refreshAuthToken(): Result<String>

    suspend fun clearAuthToken(): Result<Unit>

    /**
     * Guest token is separate from the user auth token.
     */
    suspend fun getGuestToken(): Result<String>

    suspend fun revokeAuthToken(): Result<Unit>
}
