/*
 * Backs a web view screen. It builds one WebViewUiModel from eight flows: contact-us state from
 * the delegate, plus seven private state flows that init fills from the cached app config, the
 * user's in-app dispatch and the cached session values. When the login state reports a logged-in
 * user, it reads the token and user id again and fetches a checkout URL, which is published once
 * through socialLoginSuccess. Public methods either push results to the attached view through
 * callView (consents, URLs after a session refresh, errors) or turn WebViewTrackingUiModel values
 * into analytics hits.
 */
package com.lanteren.android.presentation.screen.webview

import androidx.lifecycle.viewModelScope
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.GetCachedAccessTokenUseCase
import com.lanteren.android.domain.usecase.account.GetCachedUserIdUseCase
import com.lanteren.android.domain.usecase.account.RefreshFacadeUserSessionUseCase
import com.lanteren.android.domain.usecase.cart.GetCheckoutUrlUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.domain.usecase.dispatch.RequireUserInAppDispatchUseCase
import com.lanteren.android.domain.usecase.privacy.consent.GetConsentListUseCase
import com.lanteren.android.presentation.contact.ContactUsDelegate
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.mvvm.LVViewModel
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.privacy.models.toConsentUiModel
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.dispatch.getDispatchRegionCodeIfAllowed
import com.lanteren.foundation.model.domain.model.dispatch.isEuroLandRegionCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.DispatchRegionCode
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Implements ContactUsDelegate by delegating to the injected contactUsDelegate, which is why
 * contactUsUiModel can be read directly in viewState. The dispatch and app config use cases have
 * no val because they are only called once, during construction.
 */
@HiltViewModel
class WebViewViewModel @Inject constructor(
    private val userSessionService: UserSessionService,
    requireUserInAppDispatchUseCase: RequireUserInAppDispatchUseCase,
    requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    private val refreshFacadeUserSessionUseCase: RefreshFacadeUserSessionUseCase,
    private val getConsentListUseCase: GetConsentListUseCase,
    private val tracker: AnalyticsTracker,
    private val contactUsDelegate: ContactUsDelegate,
    private val getCachedUserIdUseCase: GetCachedUserIdUseCase,
    private val getCachedAccessTokenUseCase: GetCachedAccessTokenUseCase,
    private val getCheckoutUrlUseCase: GetCheckoutUrlUseCase
) : LVViewModel<WebViewView>(), ContactUsDelegate by contactUsDelegate {

    /**
     * Filled from isEuroLandRegionCode() in init and passed to the model as isEuropeanLocale.
     */
    private val chatEnabledState = MutableStateFlow(value = false)
    /**
     * Each nullable state starts as null, so collectors see nulls until init has run its updates.
     */
    private val regionCodeState = MutableStateFlow<DispatchRegionCode?>(value = null)
    private val privacyUrlState = MutableStateFlow<String?>(value = null)
    private val confirmationUrlState = MutableStateFlow<String?>(value = null)
    private val googleRedirectUrlState = MutableStateFlow<String?>(value = null)
    private val accessTokenState = MutableStateFlow<String?>(value = null)
    private val userIdState = MutableStateFlow<String?>(value = null)
    /**
     * With no replay, a value emitted while nobody collects is lost. extraBufferCapacity = 1 lets
     * tryEmit hold one value for a slow collector; a second tryEmit while that slot is still full
     * returns false and that URL is dropped.
     */
    private val socialLoginEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val socialLoginSuccess: SharedFlow<String> = socialLoginEvents.asSharedFlow()
    /**
     * The eight-flow combine uses the array overload, so each index below must match the argument
     * order above. Reordering or adding a flow means changing the casts too. SharingStarted.Lazily
     * starts collecting at the first subscriber and never stops; before that, readers get an empty
     * WebViewUiModel().
     */
    val viewState: StateFlow<WebViewUiModel> = combine(
        contactUsUiModel,
        chatEnabledState,
        regionCodeState,
        privacyUrlState,
        confirmationUrlState,
        googleRedirectUrlState,
        accessTokenState,
        userIdState
    ) { arrayOfValues ->
        val contact = arrayOfValues[0] as ContactUsUiModel? ?: ContactUsUiModel()
        // Non-null cast because chatEnabledState is a non-nullable MutableStateFlow<Boolean>.
        val isChatAvailable = arrayOfValues[1] as Boolean
        val regionCode = arrayOfValues[2] as DispatchRegionCode?
        val privacyUrl = arrayOfValues[3] as String?
        val confirmationUrl = arrayOfValues[4] as String?
        val googleRedirectUrl = arrayOfValues[5] as String?
        val accessToken = arrayOfValues[6] as String?
        val userId = arrayOfValues[7] as String?
        WebViewUiModel(
            contactUsUiModel = contact,
            isEuropeanLocale = isChatAvailable,
            dispatchRegionCode = regionCode,
            legalPrivacyUrl = privacyUrl,
            confirmationPageUrl = confirmationUrl,
            googleCheckoutRedirectUrl = googleRedirectUrl,
            accessToken = accessToken,
            userId = userId
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = WebViewUiModel()
    )
    /**
     * Both values are read once, at construction, and stay fixed for the ViewModel's lifetime;
     * later changes to dispatch or config are not picked up here.
     */
    internal val inAppDispatch = requireUserInAppDispatchUseCase()
    internal val appConfig = requireCachedAppConfigUseCase.getAppConfig()

    /**
     * Property initializers and init blocks run in source order, so this block must stay below
     * inAppDispatch and appConfig, which it reads; moved above them, it would see them
     * uninitialized.
     */
    init {
        // Runs in the background, so contact-us data reaches viewState whenever the delegate's
        // flow updates.
        viewModelScope.launch { contactUsDelegate.fetchContactUsState() }
        viewModelScope.launch {
            // This collection lasts as long as viewModelScope. Every emission marked logged in
            // triggers another token read and checkout URL fetch, so repeated logged-in emissions
            // can emit several checkout URLs.
            userSessionService.loginStateFlow.collect { sessionDetails ->
                if (sessionDetails.isLoggedIn) {
                    updateTokenAndCheckoutUrl()
                }
            }
        }
        // The synchronous updates below seed viewState from cached values without waiting for the
        // login flow.
        confirmationUrlState.update { appConfig.confirmationPageUrl }
        accessTokenState.update { getCachedAccessTokenUseCase.getAccessToken() }
        userIdState.update { getCachedUserIdUseCase() }
        chatEnabledState.update { inAppDispatch.isEuroLandRegionCode() }
        // Stays null when getDispatchRegionCodeIfAllowed returns null for the given useCountry
        // flag. Otherwise the country code is wrapped first in RegionCode and then in
        // DispatchRegionCode.
        regionCodeState.update {
            inAppDispatch
                .getDispatchRegionCodeIfAllowed(isDefaultInAppDispatchAllowed = appConfig.useCountry)
                ?.let { countryCode -> DispatchRegionCode(regionCode = RegionCode(countryCode)) }
        }
        privacyUrlState.update { appConfig.legalPrivacyUrl }
        googleRedirectUrlState.update { appConfig.googleCheckoutRedirectUrl }
    }

    /**
     * Reads the token and user id again first, so viewState reflects the newly logged-in session
     * before the checkout URL is requested.
     */
    private suspend fun updateTokenAndCheckoutUrl() {
        accessTokenState.update { getCachedAccessTokenUseCase.getAccessToken() }
        userIdState.update { getCachedUserIdUseCase() }
        // run() returns a Result. A success is offered to socialLoginSuccess (tryEmit's return
        // value is ignored). A failure is shown on the view, and callView's null-safe lambda does
        // nothing when no view is attached.
        getCheckoutUrlUseCase.run().fold(
            onSuccess = { checkoutUrl -> socialLoginEvents.tryEmit(checkoutUrl) },
            onFailure = { exception -> callView { it?.showError(exception) } }
        )
    }

    /**
     * Loads the consent list, maps each entry with toConsentUiModel, and passes the list as an
     * ArrayList to the view together with the dispatch and app config captured at construction.
     * This call gives execute no onError handler.
     */
    fun getGdprConsents() {
        execute(request = {
            val consents = getConsentListUseCase.run()
            callView { it?.showInAppDispatch(inAppDispatch, appConfig, ArrayList(consents.map { consent -> consent.toConsentUiModel() })) }
        })
    }

    // Refreshes the session of a logged-in user before the URL is handed to the view.
    fun checkSSOForWebView(url: String) {
        // If refreshFacadeUserSessionUseCase throws, showUrl is never reached, and the exception
        // is handed to the onError lambda given here, which shows it on the view. A logged-out
        // user gets the URL straight away with no refresh.
        execute(
            onError = { exception -> callView { it?.showError(exception) } },
            request = {
                if (userSessionService.isLoggedIn) refreshFacadeUserSessionUseCase()
                callView { it?.showUrl(url) }
            }
        )
    }

    /**
     * Fire-and-forget: the consent call runs in viewModelScope and this method returns before it
     * finishes.
     */
    fun setUserChatConsentEnabled() {
        viewModelScope.launch { contactUsDelegate.onChatConsentEnabled() }
    }

    /**
     * Converts one tracking model into exactly one analytics hit and sends it.
     */
    fun trackWebViewEvent(hit: WebViewTrackingUiModel) {
        // Used as an expression, so the when must cover every WebViewTrackingUiModel subtype; a
        // new subtype won't compile until a branch is added. Screen models map to ScreenHit with
        // pageName "product_sheet/<screen>", and event models map to EventHit with a null
        // eventCategory. The perfume engraving branches send the same strings as the plain
        // engraving branches, so their hits are identical.
        val trackingHit: Hit = when (hit) {
            is WebViewTrackingUiModel.MyMonogramWebViewScreen -> Hit.ScreenHit.DefaultScreenHit(
                screenName = "my_monogram",
                pageName = "product_sheet/my_monogram",
                pageType = "product_sheet"
            )
            is WebViewTrackingUiModel.OnMyMonogramWebViewConfirmEvent -> Hit.EventHit.DefaultEventHit(
                eventScreen = "my_monogram",
                eventLabel = "confirm_monogram_config",
                pageType = "product_sheet",
                eventCategory = null
            )
            is WebViewTrackingUiModel.OnMyMonogramWebViewBottomSheetOpenEvent -> Hit.EventHit.DefaultEventHit(
                eventScreen = "my_monogram",
                eventLabel = "close_bottom_webview",
                pageType = "product_sheet",
                eventCategory = null
            )
            is WebViewTrackingUiModel.OnMyMonogramWebViewBottomSheetConfirmEvent -> Hit.EventHit.DefaultEventHit(
                eventScreen = "my_monogram",
                eventLabel = "close_popin_webview_confirm",
                pageType = "product_sheet",
                eventCategory = null
            )
            is WebViewTrackingUiModel.OnMyMonogramWebViewBottomSheetCancelEvent -> Hit.EventHit.DefaultEventHit(
                eventScreen = "my_monogram",
                eventLabel = "close_popin_webview_cancel",
                pageType = "product_sheet",
                eventCategory = null
            )
            is WebViewTrackingUiModel.EngravingWebViewScreen -> Hit.ScreenHit.DefaultScreenHit(
                screenName = "engraving",
                pageName = "product_sheet/engraving",
                pageType = "product_sheet"
            )
            is WebViewTrackingUiModel.OnEngravingWebViewConfirmEvent -> Hit.EventHit.DefaultEventHit(
                eventScreen = "engraving",
                eventLabel = "confirm_engraving_config",
                pageType = "product_sheet",
                eventCategory = null
            )
            is WebViewTrackingUiModel.OnEngravingWebViewBottomSheetOpenEvent -> Hit.EventHit.DefaultEventHit(
                eventScreen = "engraving",
                eventLabel = "close_bottom_webview",
                pageType = "product_sheet",
                eventCategory = null
            )
            is WebViewTrackingUiModel.OnEngravingWebViewBottomSheetConfirmEvent -> Hit.EventHit.DefaultEventHit(
                eventScreen = "engraving",
                eventLabel = "close_popin_webview_confirm",
                pageType = "product_sheet",
                eventCategory = null
            )
            is WebViewTrackingUiModel.OnEngravingWebViewBottomSheetCancelEvent -> Hit.EventHit.DefaultEventHit(
                eventScreen = "engraving",
                eventLabel = "close_popin_webview_cancel",
                pageType = "product_sheet",
                eventCategory = null
            )
            is WebViewTrackingUiModel.HotstampingWebViewScreen -> Hit.ScreenHit.DefaultScreenHit(
                screenName = "hotstamping",
                pageName = "product_sheet/hotstamping",
                pageType = "product_sheet"
            )
            is WebViewTrackingUiModel.OnHotstampingWebViewConfirmEvent -> Hit.EventHit.DefaultEventHit(
                eventScreen = "hotstamping",
                eventLabel = "confirm_hotstamping_config",
                pageType = "product_sheet",
                eventCategory = null
            )
            is WebViewTrackingUiModel.OnHotstampingWebViewBottomSheetOpenEvent -> Hit.EventHit.DefaultEventHit(
                eventScreen = "hotstamping",
                eventLabel = "close_bottom_webview",
                pageType = "product_sheet",
                eventCategory = null
            )
            is WebViewTrackingUiModel.OnHotstampingWebViewBottomSheetConfirmEvent -> Hit.EventHit.DefaultEventHit(
                eventScreen = "hotstamping",
                eventLabel = "close_popin_webview_confirm",
                pageType = "product_sheet",
                eventCategory = null
            )
            is WebViewTrackingUiModel.OnHotstampingWebViewBottomSheetCancelEvent -> Hit.EventHit.DefaultEventHit(
                eventScreen = "hotstamping",
                eventLabel = "close_popin_webview_cancel",
                pageType = "product_sheet",
                eventCategory = null
            )
            is WebViewTrackingUiModel.PerfumeEngravingWebViewScreen -> Hit.ScreenHit.DefaultScreenHit(
                screenName = "engraving",
                pageName = "product_sheet/engraving",
                pageType = "product_sheet"
            )
            is WebViewTrackingUiModel.OnPerfumeEngravingWebViewConfirmEvent -> Hit.EventHit.DefaultEventHit(
                eventScreen = "engraving",
                eventLabel = "confirm_engraving_config",
                pageType = "product_sheet",
                eventCategory = null
            )
            is WebViewTrackingUiModel.OnPerfumeEngravingWebViewBottomSheetOpenEvent -> Hit.EventHit.DefaultEventHit(
                eventScreen = "engraving",
                eventLabel = "close_bottom_webview",
                pageType = "product_sheet",
                eventCategory = null
            )
            is WebViewTrackingUiModel.OnPerfumeEngravingWebViewBottomSheetConfirmEvent -> Hit.EventHit.DefaultEventHit(
                eventScreen = "engraving",
                eventLabel = "close_popin_webview_confirm",
                pageType = "product_sheet",
                eventCategory = null
            )
            is WebViewTrackingUiModel.OnPerfumeEngravingWebViewBottomSheetCancelEvent -> Hit.EventHit.DefaultEventHit(
                eventScreen = "engraving",
                eventLabel = "close_popin_webview_cancel",
                pageType = "product_sheet",
                eventCategory = null
            )
        }
        // Sends the single hit chosen above; nothing else is sent per call.
        tracker.sendHit(hit = trackingHit)
    }
}
