/*
 * Fetches the short user account record inside a session. It resolves the user endpoint, derives
 * the dispatch code to send from the dispatch and the app config, and calls the account API's user
 * check with both.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.common.datasource

import com.lanteren.android.data.dto.profile.legacy.ShortUserAccountDto
import com.lanteren.android.data.net.atg.ATGSessionStatus
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.getDispatchRegionCodeIfAllowed

internal class CheckUserConnectionSessionBlock(
    private val source: AccountRemoteFacadeDataSource,
    private val dispatch: InAppDispatch,
    private val config: AppConfig,
) : suspend (ATGSessionStatus) -> ShortUserAccountDto {
    override suspend fun invoke(status: ATGSessionStatus): ShortUserAccountDto {
        // If the endpoint cannot be resolved, the URL falls back to an empty string instead of
        // failing at this step.
        val url = source.endpointFactory.resolveUrl("account/user").getOrDefault("")
        // The code sent depends on config.useCountry as well as on the dispatch itself.
        val dispatchCode = dispatch.getDispatchRegionCodeIfAllowed(config.useCountry)
        return source.accountApi.checkAccountUser(url, dispatchCode)
    }
}
