/*
 * Updates the account's contact id through the account repository, passing the salesforceApiUrl
 * from the cached app config and whether the PROFILE_V2 feature is available. The repository's
 * Result is returned unchanged, so callers see its success or failure directly.
 */
package com.lanteren.android.domain.usecase.analytics

import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class UpdateContactIdUseCase @Inject constructor(
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val accountRepository: AccountRepository,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
) {

    suspend operator fun invoke(): Result<Unit> {
        val isProfileV2Enabled = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.PROFILE_V2)
        val salesforceApiUrl = requireCachedAppConfigUseCase.getAppConfig().salesforceApiUrl
        return accountRepository.updateContactId(salesforceApiUrl, isProfileV2Enabled)
    }
}
