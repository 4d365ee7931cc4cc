/*
 * Loads the user's profile as a ResultStrategy by delegating to the account repository. Each run
 * call first obtains the in-app dispatch id, then reads the TWIST and PROFILE_V2 feature flags and
 * the current login state, and passes all four to getAccountDetails. The class keeps no state of
 * its own, so every call reads the flags and login state afresh.
 */
package com.lanteren.android.domain.usecase.account

import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.common.ResultStrategy
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class GetProfileUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val accountRepository: AccountRepository,
    private val loginStateRepository: LoginStateRepository,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase
) {

    suspend fun run(): ResultStrategy<Profile> {

        val dispatchId = requireUserInAppDispatchUseCase()


        // The if/else only turns the check into a Boolean, and TWIST becomes refreshCache in the
        // repository call.
        val twistAvailable = if (isFeatureAvailableUseCase.checkFeaturesAvailable(
                Feature.TWIST,
                isAnyAvailable = false
            )
        ) {
            true
        } else {
            false
        }


        // PROFILE_V2 becomes preserveLatestValue in the repository call.
        val profileV2Available = if (isFeatureAvailableUseCase.checkFeaturesAvailable(
                Feature.PROFILE_V2,
                isAnyAvailable = false
            )
        ) {
            true
        } else {
            false
        }

        // Only LOGGED_IN counts, and every other login state passes false.
        val isLoggedIn = loginStateRepository.getLoginState().value == LoginState.LOGGED_IN

        return accountRepository.getAccountDetails(
            dispatch = dispatchId,
            refreshCache = twistAvailable,
            preserveLatestValue = profileV2Available,
            isLoggedIn = isLoggedIn
        )
    }

}
