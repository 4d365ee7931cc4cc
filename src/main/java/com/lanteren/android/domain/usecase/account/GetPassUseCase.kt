package com.lanteren.android.domain.usecase.account

import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.PassRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

/**
 * Resolves the account id using the current feature flags, then fetches the pass for it.
 */
class GetPassUseCase @Inject constructor(
    private val passRepository: PassRepository,
    private val accountRepository: AccountRepository,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase
) {
    suspend fun run() = run {
        // TWIST and PROFILE_V2 are read at each call, so flag changes apply immediately.
        val code = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST)
        val hasProfileAccountEnabled = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.PROFILE_V2)
        // Requires a cached app config whose salesforceApiUrl is passed as the channel code.
        val appConfig = requireCachedAppConfigUseCase.getAppConfig()
        val systemIdResult = accountRepository.getAccountId(
            code,
            hasProfileAccountEnabled,
            appConfig.salesforceApiUrl
        )
        // Keeps the account id failure as the result; getPass runs only after success.
        systemIdResult.fold(
            onSuccess = { exportModel ->
                passRepository.getPass(exportModel.id)
            },
            onFailure = { exception ->
                Result.failure(exception)
            }
        )
    }
}
