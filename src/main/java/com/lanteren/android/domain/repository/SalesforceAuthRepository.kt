package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.config.AppConfig

/**
 * A Data Source contract for the Salesforce authentication.
 */
interface SalesforceAuthRepository {

    /**
     * Fetch the locally saved [AuthToken.Salesforce].
     *
     * @return The locally saved [AuthToken.Salesforce] information.
     */
    suspend fun getSalesforceAuth(): Result<AuthToken.Salesforce?>

    /**
     * Saved or store the [AuthToken.Salesforce] information.
     *
     * @param salesforceAuth The [AuthToken.Salesforce] information which contain the required
     * data for auth.
     *
     * @return A successful [Result] information or the [Throwable] if fail to save.
     */
    suspend fun saveSalesforceAuth(salesforceAuth: AuthToken.Salesforce): Result<Unit>

    /**
     * Refresh Salesforce Authentication Token when it has expired.
     *
     * @param config The application's configuration information.
     * @param salesforceAuth The Authentication data such as OAuth refresh token.
     *
     * @return The new [AuthToken.Salesforce] information.
     */
    suspend fun refreshSalesforceAuth(
        config: AppConfig,
        salesforceAuth: AuthToken.Salesforce
    ): Result<AuthToken.Salesforce>
}
