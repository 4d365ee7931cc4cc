/*
 * Sends updated profile information to the repository and returns its Result unchanged. The route
 * is chosen on every call from the current availability of Feature.TWIST.
 */
package com.lanteren.android.domain.usecase.account.profile

import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.foundation.model.domain.model.account.UpdateProfileInfoParam
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class UpdateProfileInfoUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase
) {

    suspend fun run(updateParam: UpdateProfileInfoParam): Result<Unit> {
        return accountRepository.updateMainInformation(
            param = updateParam,
            useTwist = isFeatureAvailableUseCase.checkFeaturesAvailable(
                *arrayOf(Feature.TWIST),
                isAnyAvailable = false
            )
        )
    }

}
