package com.lanteren.android.domain.usecase.account

import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.PassRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

/**
 * Resolves the account id using the current feature flags, then checks pass eligibility for it.
 */
class CheckEligibilityForPassUseCase @Inject constructor(
    private val passRepository: PassRepository,
    private val accountRepository: AccountRepository,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase
) {
    /**
     * Both flags default to false when unavailable, so missing config disables those paths.
     */
    suspend fun run() = run {
        // The TWIST flag result is passed as the first account id argument.
        val code = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST)
        val hasProfileAccountEnabled = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.PROFILE_V2)
        // Requires a cached app config; this call runs before any network request.
        val appConfig = requireCachedAppConfigUseCase.getAppConfig()
        val userVoidResult = accountRepository.getAccountId(
            code,
            hasProfileAccountEnabled,
            appConfig.salesforceApiUrl
        )
        // A failed account id lookup short-circuits, so isEligibleForPass runs only with a resolved id.
        userVoidResult.fold(
            onSuccess = { exportModel ->
                passRepository.isEligibleForPass(exportModel.id)
            },
            onFailure = { exception ->
                Result.failure(exception)
            }
        )
    }
}
