package com.lanteren.android.domain.usecase.authentication.oauth

import com.lanteren.android.domain.repository.OrderRepository
import com.lanteren.android.domain.repository.PassRepository
import com.lanteren.android.domain.repository.SalesforceAuthRepository
import com.lanteren.android.domain.repository.TwistAuthRepository
import com.lanteren.android.domain.repository.WishlistRepository
import com.lanteren.android.domain.usecase.automatedtest.ApplySavedSecurityCookieUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

class LogoutUseCase @Inject constructor(
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val clearWebViewCookiesUseCase: ClearWebViewCookiesUseCase,
    private val applySavedSecurityCookieUseCase: ApplySavedSecurityCookieUseCase,
    private val orderRepository: OrderRepository,
    private val wishlistRepository: WishlistRepository,
    private val twistAuthRepository: TwistAuthRepository,
    private val salesforceAuthRepository: SalesforceAuthRepository,
    private val passRepository: PassRepository,
) {
    /**
     * Local data is cleared and refreshed before the session is ended; the result reflects
     * only the logout call.
     */
    suspend fun run(): Result<Unit> {
        orderRepository.clearOrders()
        wishlistRepository.refreshWishlist()
        clearWebViewCookiesUseCase.run()
        // Saved security cookie is reapplied right after the WebView cookies are wiped, or it
        // would be lost.
        applySavedSecurityCookieUseCase.run()
        passRepository.clearPassDataCache()
        // The Twist check runs last, after local state is reset, so the logout sees cleared
        // cookies and orders.
        return if (!isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST)) {
            salesforceAuthRepository.logout()
        } else {
            twistAuthRepository.logout()
        }
    }
}
