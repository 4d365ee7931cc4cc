package com.lanteren.android.domain.usecase.account

import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.foundation.model.domain.model.account.WorldwideId
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class GetUserWorldwideIdUseCase @Inject constructor(private val accountRepository: AccountRepository,
                                                    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
                                                    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase) {

    /**
     * Fetches the worldwide id using the same TWIST and PROFILE_V2 flags as profile loading, so
     * both target the same service version.
     */
    suspend fun run(): Result<WorldwideId> {
        // Debug-layer overrides are ignored here too.
        val twistAvailable = if(isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST, isAnyAvailable = false))
            true
        else
            false

        val profileV2Available = if(isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.PROFILE_V2, isAnyAvailable = false))
            true
        else false
        // Read from the cached app config and passed as the third argument to
        // getUserWorldwideId.
        val salesforceUrl = requireCachedAppConfigUseCase.getAppConfig().salesforceApiUrl
        return accountRepository.getUserWorldwideId(useTwist = twistAvailable, refreshCache = profileV2Available, salesforceUrl)
    }
}
