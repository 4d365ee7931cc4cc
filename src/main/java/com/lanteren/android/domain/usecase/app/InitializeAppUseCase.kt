/*
 * Runs the app's launch sequence: it sets up logging, the user session and analytics, applies
 * privacy consent, authenticates a guest when needed, refreshes logged-in user data, and then
 * waits on the repository's initialization result. The calls are made one after another in a
 * suspend function, so each returns before the next is made. The TWIST feature flag splits
 * authentication in two: when it is off an ATG session is created, and when it is on a guest token
 * is requested if none exists. The returned Result comes from awaitAppInitialization, and no
 * earlier step's return value is used for it.
 */
package com.lanteren.android.domain.usecase.app

import com.lanteren.android.domain.repository.AppInitializationRepository
import com.lanteren.android.domain.repository.CatalogRepository
import com.lanteren.android.domain.repository.LoggerRepository
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.analytics.InitAnalyticsUseCase
import com.lanteren.android.domain.usecase.analytics.SendAbTestAnalyticsUseCase
import com.lanteren.android.domain.usecase.analytics.UpdateContactIdUseCase
import com.lanteren.android.domain.usecase.analytics.tools.InitializePrivacyRelatedToolsUseCase
import com.lanteren.android.domain.usecase.authentication.CreateATGSessionUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.AuthenticateGuestUseCase
import com.lanteren.android.domain.usecase.authentication.oauth.GetAuthTokenUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.connectivity.GetConnectedObjectListUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.pdp.vto.InitRenviVelUseCase
import com.lanteren.android.domain.usecase.privacy.UpdateAnalyticsConsentUseCase
import com.lanteren.android.domain.usecase.wishlist.RefreshWishlistUseCase
import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.sync.Feature
import javax.inject.Inject

/**
 * At each app launch, everything initiated below either gives us the current login state to correctly show
 * some screens and redirect the app in the right state or updates users config.
 */
class InitializeAppUseCase @Inject constructor(
    private val requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    private val updateContactIdUseCase: UpdateContactIdUseCase,
    private val initializePrivacyRelatedToolsUseCase: InitializePrivacyRelatedToolsUseCase,
    private val updateAnalyticsConsentUseCase: UpdateAnalyticsConsentUseCase,
    private val initAnalyticsUseCase: InitAnalyticsUseCase,
    private val sendAbTestAnalyticsUseCase: SendAbTestAnalyticsUseCase,
    private val userSessionService: UserSessionService,
    private val loggerRepository: LoggerRepository,
    private val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
    private val authenticateGuestUseCase: AuthenticateGuestUseCase,
    private val refreshWishlistUseCase: RefreshWishlistUseCase,
    private val getConnectedObjectListUseCase: GetConnectedObjectListUseCase,
    private val createATGSessionUseCase: CreateATGSessionUseCase,
    private val appInitializationRepository: AppInitializationRepository,
    private val catalogRepository: CatalogRepository,
    private val initRenviVelUseCase: InitRenviVelUseCase
) {

    /**
     * Requests guest authentication only when TWIST is available and the stored token is
     * AuthToken.None; when any other token is returned, the call does nothing.
     */
    suspend fun guestAuthIfNeeded() {
        if (isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST)) {
            if (getAuthTokenUseCase.run() == AuthToken.None) {
                authenticateGuestUseCase.run()
            }
        }
    }

    suspend fun run(): Result<Unit> {
        // The dispatch is resolved first because the logger is initialized with it before any
        // other step runs.
        val dispatch = requireUserInAppDispatchUseCase()
        loggerRepository.init(dispatch)
        userSessionService.init()
        // An ATG session is created only when TWIST is unavailable; the TWIST path relies on
        // guestAuthIfNeeded further down instead.
        if (!isFeatureAvailableUseCase.checkFeaturesAvailable(Feature.TWIST)) {
            createATGSessionUseCase.run()
        }
        updateContactIdUseCase()
        initAnalyticsUseCase()
        sendAbTestAnalyticsUseCase()
        initializePrivacyRelatedToolsUseCase.run()
        updateAnalyticsConsentUseCase.run()
        guestAuthIfNeeded()
        // isLoggedIn is read after the session init and guest auth; connected objects are fetched
        // with fromServer set to true before the wishlist refresh.
        if (userSessionService.isLoggedIn) {
            getConnectedObjectListUseCase.run(GetConnectedObjectListUseCase.Params(fromServer = true))
            refreshWishlistUseCase.run()
        }
        initRenviVelUseCase.run()
        // The catalog cache is cleared on every launch.
        catalogRepository.clearCatalogCache()
        // Suspends until the repository reports that initialization is done, and that Result
        // becomes the outcome of the whole run.
        return appInitializationRepository.awaitAppInitialization()
    }
}
