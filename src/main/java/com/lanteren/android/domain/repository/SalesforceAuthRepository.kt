package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.config.AppConfig

/**
 * A Data Source contract for the Salesforce authentication.
 */
interface SalesforceAuthRepository {

    /**
     * Clears the stored [AuthToken.Salesforce] and the logged-in state.
     */
    suspend fun logout(): Result<Unit>

    /**
     * Saves the [AuthToken.Salesforce] information, then marks the user as logged in.
     *
     * @return A successful [Result] information or the [Throwable] if fail to save.
     */
    suspend fun onLogin(salesforce: AuthToken.Salesforce): Result<Unit>

    /**
     * Refresh Salesforce Authentication Token when it has expired.
     *
     * @param config The application's configuration information.
     * @param current The Authentication data such as OAuth refresh token.
     *
     * @return The new [AuthToken.Salesforce] information.
     */
    suspend fun refreshToken(
        config: AppConfig,
        current: AuthToken.Salesforce
    ): Result<AuthToken.Salesforce>
}
