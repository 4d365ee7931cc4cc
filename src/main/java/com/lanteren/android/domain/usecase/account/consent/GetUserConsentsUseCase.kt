/*
 * Reads the user's consents by resolving the current in-app dispatch, reading two feature flags,
 * and handing all three to the account repository. Only the repository chooses how the flags
 * change the request; this class adds no checks of its own.
 */
package com.lanteren.android.domain.usecase.account.consent

import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.account.consent.UserConsents
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

public class GetUserConsentsUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val accountRepository: AccountRepository,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase
) {

    /**
     * Loads the user's consents for the current dispatch, taking the Twist and profile V2
     * feature flags into account.
     */
    public suspend fun run(): Result<UserConsents> {
        // The dispatch is resolved on each call to run, not stored in the use case.
        val inAppDispatch = requireUserInAppDispatchUseCase()
        val twistMode = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST)
        val profileV2 = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.PROFILE_V2)
        // Whatever Result fastest() produces is returned unchanged, so any failures reach the
        // caller through that Result.
        return accountRepository.getUserConsents(inAppDispatch, twistMode, profileV2).fastest()
    }
}
