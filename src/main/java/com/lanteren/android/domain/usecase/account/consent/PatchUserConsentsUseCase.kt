/*
 * Sends changed consents to the account repository, but only while the login state is LOGGED_IN.
 * When it is not, run returns a failed Result and neither the dispatch nor the repository is
 * touched. When it is, the current dispatch, the consents and the Twist flag are forwarded, and
 * forFutureEvents travels as hasVerifiedAge.
 */
package com.lanteren.android.domain.usecase.account.consent

import com.lanteren.android.domain.repository.AccountRepository
import com.lanteren.android.domain.repository.LoginStateRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.foundation.model.domain.model.account.consent.UserConsents
import com.lanteren.foundation.model.domain.model.authentication.LoginState
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

public class PatchUserConsentsUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val accountRepository: AccountRepository,
    private val loginStateRepository: LoginStateRepository,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
) {

    public suspend fun run(
        userConsents: UserConsents,
        forFutureEvents: Boolean,
    ): Result<Unit> {
        // The login state is read once, before anything else, so a call made while logged out
        // never resolves a dispatch.
        if (loginStateRepository.getLoginState().value !=
            LoginState.LOGGED_IN
        ) {
            // The failure goes back as a Result instead of being thrown, so callers handle this
            // case the same way as repository errors.
            return Result.failure(IllegalStateException("Cannot patch consent if user is not logged in"))
        }
        // Inside the with block, the current dispatch is the receiver, and this passes it as
        // dispatch.
        return with(requireUserInAppDispatchUseCase()) {
            // The repository's Result is returned unchanged.
            accountRepository.patchUserConsents(
                dispatch = this,
                consents = userConsents,
                hasVerifiedAge = forFutureEvents,
                useTwist = isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST),
            )
        }
    }
}
