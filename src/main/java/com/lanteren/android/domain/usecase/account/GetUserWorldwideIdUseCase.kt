package com.lanteren.android.domain.usecase.account

import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class GetUserWorldwideIdUseCase @Inject constructor(private val accountRepository: AccountRepository,
                                                    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
                                                    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase) {

    /**
     * Requests account deletion using the same TWIST and PROFILE_V2 flags as profile loading, so
     * both target the same service version.
     */
    suspend fun run(): Result<Profile.AccountDeletion> {
        // Debug-layer overrides are ignored here too.
        val twistAvailable = if(isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST, isDebugLayerSupported = false))
            true
        else
            false

        val profileV2Available = if(isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.PROFILE_V2, isDebugLayerSupported = false))
            true
        else false
        // Read from the cached app config and passed as the third argument to
        // requestAccountDeletion.
        val salesforceUrl = requireCachedAppConfigUseCase.getAppConfig().salesforceApiUrl
        return accountRepository.requestAccountDeletion(twistServiceVersion = twistAvailable, profileV2Enabled = profileV2Available, salesforceUrl)
    }
}
