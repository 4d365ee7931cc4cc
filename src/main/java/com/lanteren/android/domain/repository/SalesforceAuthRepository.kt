package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.config.AppConfig

/**
 * A Data Source contract for the Salesforce authentication.
 */
interface SalesforceAuthRepository {
    suspend fun logout(): Result<Unit>
    suspend fun onLogin(salesforce: AuthToken.Salesforce): Result<Unit>
    suspend fun refreshToken(config: AppConfig, current: AuthToken.Salesforce ): Result<AuthToken.Salesforce>
}
