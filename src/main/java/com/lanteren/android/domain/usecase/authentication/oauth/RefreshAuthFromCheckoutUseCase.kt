package com.lanteren.android.domain.usecase.authentication.oauth

import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

/**
 * Refreshes the authentication after checkout.
 *
 * 1. Gate on [isFeatureAvailableUseCase] for feature flag REFRESH_AUTH_CHECKOUT.
 *    If it is not active, a failure is returned without logging.
 * 2. Fetch the guest token; a Salesforce token ends the sequence successfully.
 * 3. Otherwise call [twistAuthRepository] with [userId] and, on success,
 *    send the cart-count and cart-refresh events.
 *
 * Any other failure is logged and returned as a failed [Result].
 */
class RefreshAuthFromCheckoutUseCase @Inject constructor(
    private val twistAuthRepository: TwistAuthRepository,
    private val authTokenRepository: AuthTokenRepository,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val eventSender: LVEventSender,
    private val logger: Logger,
) {

    suspend fun run(userId: String): Result<Unit> {
        return runCatching {
            if (!isFeatureAvailableUseCase.isAvailable(Feature.REFRESH_AUTH_CHECKOUT)) {
                return Result.failure(IllegalStateException("Feature flag $REFRESH_AUTH_FLAG is not activated"))
            }

            val authToken = authTokenRepository.get()

            if (authToken !is AuthToken.Salesforce) {
                twistAuthRepository.cookieExchangeFromCheckout(userId).getOrThrow()
                eventSender.sendEvent(AppEvent.RefreshCartCountEvent())
                eventSender.sendEvent(AppEvent.RefreshCartEvent)
            }
        }.onFailure {
            logger.logSafeE(TAG, "Error during checkout auth refresh", it)
        }
    }

    companion object {
        private const val TAG = "RefreshAuthFromCheckoutUseCase"
        private const val REFRESH_AUTH_FLAG = "refresh_auth_checkout_android"
    }
}
