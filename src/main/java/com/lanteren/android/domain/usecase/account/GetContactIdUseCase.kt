/*
 * Looks up the contact id by passing the cached app config's salesforceApiUrl and the PROFILE_V2
 * flag to AccountRepository.getContactId.
 */
package com.lanteren.android.domain.usecase.account

import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class GetContactIdUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase
) {
    suspend fun run() = run {
        val enabled = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.PROFILE_V2)
        // The URL comes first and the flag second here, whereas getAccountId elsewhere takes the
        // flags before the URL.
        accountRepository.getContactId(
            requireCachedAppConfigUseCase.getAppConfig().salesforceApiUrl,
            enabled
        )
    }
}
