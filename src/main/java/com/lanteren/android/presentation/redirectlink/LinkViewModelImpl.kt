/*
 * Turns incoming deep links and web app links into navigation effects. handleDeeplink tries the
 * typed LinkParser first and returns on any parsed result. Otherwise it matches the URI host
 * against DeepLink values, and several of those branches depend on feature flags. resolveLink
 * sorts http-style URLs with AppLinkPatterns and then either parses them, sends them to a browser
 * or builds a web view link. Every result leaves as a LinkEffect through a one-slot channel
 * exposed as effect. Flows that need sign-in store a LoginRedirection and an argument Bundle, and
 * setLoading later sends these as a RedirectAfterLogin effect and clears them.
 */
package com.lanteren.android.presentation.redirectlink

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanmezo.universal.Universal
import com.lanmezo.universal.model.Config
import com.lanteren.android.domain.service.authentication.UserSessionService
import com.lanteren.android.domain.usecase.account.GetProfileUseCase
import com.lanteren.android.domain.usecase.applink.CheckAppLinkExcludedUseCase
import com.lanteren.android.domain.usecase.applink.GetValmeFenFromAppLinkUseCase
import com.lanteren.android.domain.usecase.applink.SaveValmeFenToLaunchUseCase
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.domain.usecase.scan.IdentifyQRCodeUseCase
import com.lanteren.android.presentation.applink.AppLinkTrackingUiModel
import com.lanteren.android.presentation.applink.toHit
import com.lanteren.android.presentation.extensions.getSkuQueryValues
import com.lanteren.android.presentation.link.builder.DeepLinkBuilder
import com.lanteren.android.presentation.link.builder.WebAppLinkBuilder
import com.lanteren.android.presentation.link.models.ParsedLink
import com.lanteren.android.presentation.link.parsing.AppLinkPatterns
import com.lanteren.android.presentation.link.parsing.LinkParser
import com.lanteren.android.presentation.push.UtmNotificationTracker
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.android.presentation.screen.authentication.LoginRedirection
import com.lanteren.android.presentation.screen.connectivity.watch.PairWatchV2Ui
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeLaunchMode
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.extensions.isSupportedLocale
import com.lanteren.foundation.model.domain.model.connectivity.QRCode
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.sync.Feature
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LinkViewModelImpl @Inject constructor(
    internal val logger: Logger,
    internal val linkParser: LinkParser,
    internal val tracker: AnalyticsTracker,
    internal val getProfileUseCase: GetProfileUseCase,
    internal val userSessionService: UserSessionService,
    internal val identifyQRCodeUseCase: IdentifyQRCodeUseCase,
    internal val isFeatureAvailableUseCase: IsFeatureAvailableUseCase,
    internal val checkAppLinkExcludedUseCase: CheckAppLinkExcludedUseCase,
    internal val saveValmeFenToLaunchUseCase: SaveValmeFenToLaunchUseCase,
    internal val getValmeFenFromAppLinkUseCase: GetValmeFenFromAppLinkUseCase,
    internal val deepLinkBuilder: DeepLinkBuilder,
    internal val webAppLinkBuilder: WebAppLinkBuilder,
) : ViewModel(), LinkViewModel {
    /**
     * The flow is exposed read-only as uiState, and nothing in this class writes to it after
     * construction.
     */
    internal val mutableUiState = MutableStateFlow(DeeplinkUiState())
    override val uiState: StateFlow<DeeplinkUiState> = mutableUiState

    /**
     * The channel has one buffer slot, and every send uses trySend, which never suspends. An
     * effect sent while an earlier one still waits for a collector is therefore not queued.
     * receiveAsFlow hands each effect to a single collector, so it is consumed once rather than
     * replayed.
     */
    internal val effectChannel = Channel<LinkEffect>(1)
    override val effect: Flow<LinkEffect> = effectChannel.receiveAsFlow()

    /**
     * When this holds a value, onScreenShown re-runs the pairing v2 handling with it each time the
     * screen is shown.
     */
    internal var pairWatchUi: PairWatchV2Ui? = null
    /**
     * Paired with loginRedirection: setLoading sends both together in one RedirectAfterLogin
     * effect, then resets this to an empty Bundle.
     */
    private var redirectionArgs: Bundle = Bundle()
    /**
     * Last scanned code, kept so that dismissError can submit it again and trackingPagePosition
     * can read its type.
     */
    internal var qrCode: QRCode? = null
    /**
     * Pending post-login destination. Several host branches assign it directly, and setLoading
     * consumes it and sets it back to null.
     */
    private var loginRedirection: LoginRedirection? = null
    /**
     * Examples: a WATCH code "ABC" drops to "", which is non-null, so the result is "MyWatch". A
     * null qrCode, an empty code or any other type gives "MyLV".
     */
    internal val trackingPagePosition
        get() =
            when (qrCode?.type == QRCode.Type.WATCH) {
                // For a WATCH code, only whether this yields non-null matters. drop(8) yields a
                // string for any non-empty code, even one shorter than 8 characters.
                true -> qrCode?.code?.takeIf { it.isNotEmpty() }?.drop(8)
                else -> null
            }.let {
                if (it != null) "MyWatch" else "MyLV"
            }

    /**
     * Both fields are stored before the coroutine starts, so they are already set when setLoading
     * runs. Because arguments defaults to a new Bundle, a caller that passes none (such as retry)
     * clears any arguments stored earlier, for example a repair id.
     */
    private fun launchLoginRedirection(
        loginRedirection: LoginRedirection?,
        arguments: Bundle = Bundle(),
        lvUserId: String? = null,
    ) {
        this.loginRedirection = loginRedirection
        redirectionArgs = arguments
        viewModelScope.launch {
            handleLoginDeepLink(lvUserId)
        }
    }

    /**
     * Submits the last stored code again through the normal scan path. Nothing happens when no
     * code is stored, and onQrCodeScanned itself does not update qrCode.
     */
    override fun dismissError() {
        qrCode?.let { onQrCodeScanned(qrCode = it) }
    }

    /**
     * Retry always targets repair creation, whatever redirection was pending before.
     */
    override fun retry() {
        launchLoginRedirection(loginRedirection = LoginRedirection.REPAIR_CREATE)
    }

    override fun onQrCodeScanned(qrCode: QRCode) {
        viewModelScope.launch {
            handlePairingV1DeepLink(qrCode)
        }
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod", "NestedBlockDepth")
    override fun handleDeeplink(
        activity: Activity?,
        uri: Uri,
        locale: String?,
        isLongPress: Boolean,
    ) {

        // Campaign tracking needs an Activity, so a null activity skips tracking but not routing.
        activity?.let { UtmNotificationTracker.trackCampaign(it, uri) }
        // Try the typed parser first
        val parsedLink = linkParser.parse(uri)

            // Every non-null parse result ends at the return below, including the no-op types. A
            // URI the parser recognises therefore never reaches the host-based fallback, even when
            // its branch sends nothing.
            if (parsedLink != null) {
            when (parsedLink) {
                is ParsedLink.Pdp -> { /* no-op in deeplink context */ }
                is ParsedLink.StoryArticle -> { /* no-op in deeplink context */ }
                ParsedLink.AuthenticateGoogle -> { /* no-op in deeplink context */ }
                ParsedLink.BareExplore -> { /* no-op in deeplink context */ }
                ParsedLink.RepairCreate -> { /* no-op in deeplink context */ }
                is ParsedLink.Appointments -> { /* no-op in deeplink context */ }
                is ParsedLink.LegalNotices -> { /* no-op in deeplink context */ }
                is ParsedLink.NativeStory -> {
                    effectChannel.trySend(LinkEffect.Navigation.Direct.FromDeeplink.ToNativeStory(storyId = parsedLink.storyId))
                }
                is ParsedLink.TelneTix -> {
                    effectChannel.trySend(LinkEffect.Navigation.Direct.Common.ToTelneTix(parsedLink.uri))
                }
                is ParsedLink.PortalSlider -> {
                    effectChannel.trySend(LinkEffect.Navigation.Direct.FromDeeplink.ToPortalSlider(parsedLink.portalId))
                }
                is ParsedLink.OrderConfirmation -> { /* no-op in deeplink context */ }
                is ParsedLink.WebView -> {
                    effectChannel.trySend(LinkEffect.Navigation.Direct.Common.ToWebView(parsedLink.url))
                }
                is ParsedLink.StoreLocator -> {
                    effectChannel.trySend(LinkEffect.Navigation.Direct.FromDeeplink.ToStoreLocator)
                }
                is ParsedLink.Connectivity -> {
                    effectChannel.trySend(LinkEffect.Navigation.Direct.FromDeeplink.ToConnectivityDeeplink(deepLink = parsedLink.deeplink))
                }
                is ParsedLink.CatalogProduct -> {
                    effectChannel.trySend(LinkEffect.Tab.Catalog.CatalogProduct(sku = SkuIdUiModel(parsedLink.sku)))
                }
                is ParsedLink.CatalogCategory -> {
                    effectChannel.trySend(LinkEffect.Tab.Catalog.CatalogPlp(plpId = parsedLink.categoryId))
                }
                is ParsedLink.CatalogProductList -> {
                    // The SKU values come from the parsed link's queryUri, not from the original
                    // uri.
                    val skuValues = parsedLink.queryUri.getSkuQueryValues()
                    effectChannel.trySend(LinkEffect.Tab.Catalog.CatalogSkuList(skuIds = skuValues))
                }
                is ParsedLink.CatalogSection -> {
                    effectChannel.trySend(
                        LinkEffect.Tab.Catalog.CatalogSection(
                            section = parsedLink.section,
                            category = parsedLink.category,
                            subCategory = parsedLink.subCategory,
                        ),
                    )
                }
                is ParsedLink.Feed -> {
                    effectChannel.trySend(LinkEffect.Tab.Feed(parsedLink.feedTab))
                }
                ParsedLink.Privacy -> {
                    effectChannel.trySend(LinkEffect.Navigation.Direct.FromDeeplink.ToPrivacyPolicyFromDeepLink)
                }
                ParsedLink.PreferenceCenter -> {
                    effectChannel.trySend(LinkEffect.Navigation.Direct.FromDeeplink.ToNotificationsPreferencesFromDeepLink)
                }
                ParsedLink.Authenticate -> {
                    effectChannel.trySend(LinkEffect.Navigation.Direct.FromDeeplink.ToLoginWithRedirection(login = null))
                }
                is ParsedLink.Plp -> { /* handled in resolveLink flow */ }
                ParsedLink.Services -> {
                    effectChannel.trySend(LinkEffect.Tab.Services)
                }
                is ParsedLink.SharedWishlist -> { /* handled in resolveLink flow */ }
                ParsedLink.Cart -> {
                    effectChannel.trySend(LinkEffect.Navigation.Direct.FromDeeplink.ToCart)
                }
            }
            // Stops the host-based matching from running a second time on a link that has already
            // been routed.
            return
        }

        // Fall back to matching on the host
        when (uri.host) {
            // Store mode handling suspends, so it runs in viewModelScope, and this method returns
            // before it finishes.
            DeepLink.STORE_MODE.host -> {
                viewModelScope.launch {
                    handleStoreModeDeepLinkEffect(uri)
                }
            }

            DeepLink.REPAIR_SECTION.host -> {
                // The feature check is a plain call inside this non-suspending method, so it
                // completes on the calling thread before any routing. When the feature is off, the
                // whole repair link is ignored without a log entry.
                if (isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.DISTANT_REPAIRS)) {
                    val repairSection = uri.pathSegments?.getOrNull(index = 0)
                    // Drops the first PIN_CODE_START_INDEX (4) characters of the raw,
                    // still-encoded query. A ten-character query leaves its last six, and a URI
                    // with no query gives null, which later becomes an empty pin through orEmpty.
                    val pinCode = uri.encodedQuery?.drop(PIN_CODE_START_INDEX)
                    when {
                        // The order matters: an empty or blank first segment opens the repair
                        // section, the known sub-routes come next, and any other first segment is
                        // taken as a repair id in the final branch.
                        repairSection.isNullOrBlank() -> launchLoginRedirection(loginRedirection = LoginRedirection.REPAIR_SECTION)
                        repairSection == DeepLink.REPAIR_CREATE.host -> {
                            launchLoginRedirection(loginRedirection = LoginRedirection.REPAIR_CREATE)
                        }

                        repairSection == DeepLink.REPAIR_VIDEOCALL.host && uri.pathSegments.size < 2 ->
                            logger.logSafeE(TAG, "Unable to parse the repair videocall deep link")

                        // This branch reads pathSegments[1]. Links with fewer than two path
                        // segments are logged by the branch above.
                        repairSection == DeepLink.REPAIR_VIDEOCALL.host -> {
                            // Manage videocall
                            Universal.start(
                                Config()
                                    .uri(uri)
                                    .hash(uri.pathSegments[1])
                                    .pin(
                                        pinCode.orEmpty(),
                                    ),
                            )
                        }

                        else -> launchLoginRedirection(
                            loginRedirection = LoginRedirection.REPAIR_DETAIL,
                            arguments =
                                Bundle().apply {
                                    // The first path segment becomes the repair id, wrapped in
                                    // CareServiceIdUiModel and stored under
                                    // ARG_REDIRECTION_REPAIR_ID for the post-login redirection.
                                    putParcelable(
                                        "ARG_REDIRECTION_REPAIR_ID",
                                        CareServiceIdUiModel(
                                            repairSection,
                                        ),
                                    )
                                },
                        )
                    }
                }
            }

            // All three hosts share one branch, and the first path segment decides the
            // redirection, not the host. For example, a link on the category host whose first
            // segment is not the category value still opens EXCLUSIVE_SECTION.
            DeepLink.EXCLUSIVE_SECTION.host, DeepLink.EXCLUSIVE_CATEGORY.host, DeepLink.EXCLUSIVE_DETAIL.host -> {
                if (isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.EXCLUSIVE_OFFER)) {
                    val section = uri.pathSegments?.getOrNull(0)

                    val redirection =
                        when (section) {
                            DeepLink.EXCLUSIVE_CATEGORY.host -> LoginRedirection.EXCLUSIVE_CATEGORY
                            DeepLink.EXCLUSIVE_DETAIL.host -> LoginRedirection.EXCLUSIVE_DETAIL
                            else -> LoginRedirection.EXCLUSIVE_SECTION
                        }

                    launchLoginRedirection(
                        loginRedirection = redirection,
                        arguments =
                            Bundle().apply {
                                // The second path segment is stored as is. When it is missing, a
                                // null string is put under ARG_REDIRECTION_EXCLUSIVE.
                                putString("ARG_REDIRECTION_EXCLUSIVE", uri.pathSegments?.getOrNull(1))
                            },
                    )
                } else {
                    logger.logSafeE(
                        TAG,
                        "Exclusive offer feature is not available",
                    )
                }
            }

            DeepLink.WARDROBING.host -> {
                // With the wardrobing feature off, the link is ignored without a log entry. The
                // log below covers only a link with no path segment.
                if (isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.WARDROBING)) {
                    uri.pathSegments?.firstOrNull()?.let { productId ->
                        effectChannel.trySend(
                            LinkEffect.Navigation.Direct.FromDeeplink.ToWardrobingFromDeepLink(productId),
                        )
                    } ?: logger.logSafeE(TAG, "Unable to parse the ward robing deep link")
                }
            }

            DeepLink.CERTIFICATES.host -> {
                // Branches are tried in order. A path of diamonds/activation/form matches the
                // activation branch before the generic branch, which would otherwise take
                // "activation" as a diamond id. When the certificates feature is off, a matched
                // link does nothing and is not logged.
                when {
                    uri.pathSegments.getOrNull(0) == DeepLink.CERTIFICATES_LIST.host -> {
                        if (isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.MY_CERTIFICATES)) {
                            launchLoginRedirection(loginRedirection = LoginRedirection.CERTIFICATE_LIST)
                        }
                    }
                    uri.pathSegments.size == 3 &&
                            uri.pathSegments[0] == DeepLink.DIAMONDS.host &&
                            uri.pathSegments[1] == DeepLink.ACTIVATION.host &&
                            uri.pathSegments[2] == DeepLink.FORM.host -> {
                        if (isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.MY_CERTIFICATES)) {
                            launchLoginRedirection(
                                loginRedirection = LoginRedirection.CERTIFICATE_DIAMONDS_ACTIVATION,
                            )
                        }
                    }
                    // Any other path with at least two segments treats the second segment as the
                    // diamond id, whatever the first segment is.
                    uri.pathSegments.getOrNull(1) != null -> {
                        val diamondId = uri.pathSegments[1]
                        if (isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.MY_CERTIFICATES)) {
                            launchLoginRedirection(
                                loginRedirection = LoginRedirection.CERTIFICATE_DETAIL,
                                arguments =
                                    Bundle().apply {
                                        putString("ARG_REDIRECTION_DIAMOND_ID", diamondId)
                                    },
                            )
                        }
                    }
                    else -> logger.logSafeE(TAG, "Unable to parse the certificate deep link")
                }
            }

            DeepLink.LOGIN.host -> {
                // The literal text "null" in the first segment is treated as no user id. For
                // example, the path null/x gives lvUserId null, and the redirection comes from
                // "x".
                val lvUserId =
                    uri.pathSegments.takeIf { it.isNotEmpty() && uri.pathSegments[0] != "null" }?.get(index = 0)
                val redirection =
                    if (uri.pathSegments.size > 1) {
                        // The redirection comes from LoginRedirection.fromValue on the second
                        // segment, and a path of one segment gives no redirection.
                        LoginRedirection.fromValue(uri.pathSegments[1])
                    } else {
                        null
                    }
                launchLoginRedirection(loginRedirection = redirection, lvUserId = lvUserId)
            }

            DeepLink.REGISTER.host -> {
                // Unlike login, this path stores the redirection directly and leaves
                // redirectionArgs as it was. A missing first segment, or one that is the text
                // "null", falls back to MY_LV.
                loginRedirection =
                    uri.pathSegments.takeIf { it.isNotEmpty() && uri.pathSegments[0] != "null" }?.get(index = 0)?.let {
                        LoginRedirection.fromValue(it)
                    } ?: LoginRedirection.MY_LV
                viewModelScope.launch { handleRegisterDeepLinkEffect(null) }
            }

            DeepLink.ACTIVATE_ACCOUNT.host -> {
                loginRedirection =
                    if (uri.pathSegments.size >= 2 && uri.pathSegments[1] != "null") {
                        LoginRedirection.fromValue(uri.pathSegments[1])
                    } else {
                        LoginRedirection.MY_LV
                    }
                val pathSegments = uri.pathSegments
                viewModelScope.launch { handleRegisterDeepLinkEffect(pathSegments) }
            }

            DeepLink.MY_LV.host -> {
                val pathSegments = uri.pathSegments
                // Only the first path segment selects the sub-flow, and any unrecognised value
                // opens My Account.
                if (pathSegments.firstOrNull() == DeepLink.WISHLIST.host) {
                    val skuIdParam = uri.getQueryParameter("skuid")
                    val dateParam = uri.getQueryParameter("date")
                    if (skuIdParam != null) {
                        // Splits the comma-separated skuid value and keeps at most
                        // SHARED_WISHLIST_MAX_SKUS ids. A value holding 25 ids keeps the first 20.
                        // A shared wishlist opens whether or not the user is logged in, and the
                        // date may be null.
                        val ids = skuIdParam.split(",").map { SkuId(it) }.take(SHARED_WISHLIST_MAX_SKUS)
                        effectChannel.trySend(LinkEffect.Navigation.Direct.Common.ToSharedWishlist(ids, dateParam))
                    } else if (userSessionService.isLoggedIn) {
                        effectChannel.trySend(LinkEffect.Navigation.Direct.FromDeeplink.ToWishList)
                    } else {
                        // Stores the wishlist as the post-login target before asking for login, so
                        // a later setLoading call sends RedirectAfterLogin for it.
                        loginRedirection = LoginRedirection.WISHLIST
                        effectChannel.trySend(
                            LinkEffect.Navigation.Direct.FromDeeplink.ToLoginWithRedirection(login = null),
                        )
                    }
                } else if (pathSegments.firstOrNull() == DeepLink.LVPASS_QRCODE.host) {
                    loginRedirection = LoginRedirection.LVPASS_QRCODE
                    viewModelScope.launch { handleLVPassQRCodeDeeplink() }
                } else if (pathSegments.firstOrNull() == DeepLink.PRIVACY_SETTINGS.host) {
                    loginRedirection = LoginRedirection.PRIVACY_SETTINGS
                    viewModelScope.launch { handlePrivacySettingsDeeplinkEffect() }
                } else {
                    effectChannel.trySend(LinkEffect.Navigation.Direct.FromDeeplink.ToMyAccount)
                }
            }

            DeepLink.MY_ORDERS.host -> {
                // The shortcut hit is sent only for a long press, and the orders redirection
                // starts either way.
                if (isLongPress) {
                    tracker.sendHit(DeeplinkTrackingUiModel.OrdersShortcutEvent.toHit())
                }
                launchLoginRedirection(loginRedirection = LoginRedirection.ORDERS)
            }

            DeepLink.MY_APPOINTMENTS.host -> {
                loginRedirection = LoginRedirection.OSA_MY_APPOINTMENT
                viewModelScope.launch { handleMyAppointmentsLink() }
            }

            DeepLink.GDPR.host -> {
                viewModelScope.launch { handleGdprDeepLink() }
            }

            // Only a path with exactly one segment is handled, and that segment is taken as the
            // payment provider name.
            DeepLink.CHECKOUT.host -> {
                uri.pathSegments
                    .takeIf { it.size == 1 }
                    ?.last()
                    ?.let { value ->

                        val paymentProvider =
                            PaymentCheckoutProvider.entries.firstOrNull { checkoutEntry ->
                                checkoutEntry.providerName == value
                            }

                        // A segment that names the NOT_SUPPORTED provider is logged and the link
                        // is dropped.
                        if (paymentProvider == PaymentCheckoutProvider.NOT_SUPPORTED) {
                            logger.logSafeE(
                                TAG,
                                "Payment method $value not supported.",
                            )
                            return@let
                        }

                        // With an unsupported locale, the checkout link sends no effect and logs
                        // nothing.
                        if (locale.isSupportedLocale()) {
                            val hostSegment = uri.host
                            // The checkout URL is the configured API base URL followed by the
                            // locale, the deep link host and the provider segment, each added as a
                            // path segment.
                            val uriBuilder = webAppLinkBuilder.requireCachedAppConfigUseCase.getAppConfig().atgApiUrl
                                .toUri()
                                .buildUpon()
                                .appendPath(locale)
                                .appendPath(hostSegment)
                                .appendPath(value)

                            // Copy the query parameters except the locale
                            uri.queryParameterNames.forEach { key ->
                                if (key != "locale") {
                                    // queryParameterNames lists each name once, and
                                    // getQueryParameter returns only the first value. For example,
                                    // a=1&a=2&locale=x copies only a=1.
                                    uriBuilder.appendQueryParameter(key, uri.getQueryParameter(key))
                                }
                            }

                            val baseUrl = uriBuilder.toString()
                            effectChannel.trySend(
                                LinkEffect.Navigation.Direct.FromDeeplink.ToCheckout(uri, baseUrl),
                            )
                        }
                    }
            }

            DeepLink.PAIRING_V1.host -> {
                viewModelScope.launch {
                    handlePairingV1DeepLink(uri)
                }
            }

            DeepLink.PAIRING_V2.host -> {
                // Exactly three segments are needed: serial number, IoT key and watch public key,
                // in that order.
                if (uri.pathSegments.size == 3) {
                    val pairWatchInfos =
                        PairWatchV2Ui(
                            serialNumber = uri.pathSegments[0],
                            iotKey = uri.pathSegments[1],
                            watchPublicKey = uri.pathSegments[2],
                        )
                    // The parsed keys go only to the handler. This branch does not store them in
                    // pairWatchUi.
                    viewModelScope.launch { handlePairingV2DeepLinkEffect(pairWatchInfos) }
                } else {
                    logger.logSafeE(TAG, "Unable to parse the pairing v2 deep link")
                }
            }

            DeepLink.TRAVELS.host -> {
                viewModelScope.launch { handleTravelDeepLinkEffect() }
            }
        }
    }

    override fun onCloseRequested() {
        viewModelScope.launch { handleTravelDeepLinkEffect() }
    }

    override fun onScreenShown() {
        // Does nothing unless pairWatchUi holds a value.
        pairWatchUi?.let { pairWatchInfos ->
            viewModelScope.launch {
                handlePairingV2DeepLinkEffect(pairWatchInfos)
            }
        }
    }

    override fun trackAppLink(appLinkName: AppLinkTrackingUiModel) {
        tracker.sendHit(AppLinkTrackingUiModel.SwapLocaleScreen.toHit())
    }

    /**
     * The checks run in a fixed order: excluded URLs go to the browser, the homepage does nothing,
     * and then the product, category, story and shared-wishlist patterns decide whether the URL is
     * parsed. Only when none of them match does the code try recommendations, appointment
     * creation, store mode and finally the web link builder.
     */
    override suspend fun resolveLink(url: String) {

        if (checkAppLinkExcludedUseCase.run(url)) {
            effectChannel.trySend(LinkEffect.Navigation.Direct.FromAppLink.ToBrowser(url))
            return
        }

        if (AppLinkPatterns.homepagePattern.matcher(url).find()) {
            // For homepage, do nothing
            return
        }

        // All four checks are evaluated before the branch below, and any one of them being true
        // sends the URL to the parser.
        val isProduct = AppLinkPatterns.PDP_PATTERN.matcher(url).find()
        val isCategory = AppLinkPatterns.PLP_PATTERN.matcher(url).find()
        val isStory = AppLinkPatterns.STORY_COMPILED_PATTERNS.any { pattern -> pattern.matcher(url).find() }
        val isSharedWishlist = url.contains("/mylv/wishlist/shared")

        when {
            isProduct || isCategory || isStory || isSharedWishlist -> {
                // A parse result of any other type, or null, sends nothing. It also does not fall
                // through to the recommendation or web link handling in the else branch.
                when (val link = linkParser.parse(url.toUri())) {
                    is ParsedLink.Pdp -> {
                        effectChannel.trySend(
                            LinkEffect.Tab.Catalog.CatalogProduct(
                                sku = SkuIdUiModel(link.sku),
                                isFromNativeShare = link.isNativeShare,
                            ),
                        )
                    }

                    is ParsedLink.Plp -> {
                        effectChannel.trySend(LinkEffect.Tab.Catalog.CatalogPlp(plpId = link.categoryId))
                    }

                    is ParsedLink.SharedWishlist -> {
                        effectChannel.trySend(
                            LinkEffect.Navigation.Direct.Common.ToSharedWishlist(
                                skusProductsList = link.skuIds,
                                date = link.date,
                            ),
                        )
                    }

                    is ParsedLink.StoryArticle -> {
                        // A story article is turned into an in-app deep link built from the
                        // explore and immersive article routes, with the article key as nested
                        // navigation. It then goes through the same TelneTix effect that
                        // handleDeeplink uses.
                        val articleDeeplinkUrl =
                            deepLinkBuilder.buildDeepLink(
                                routes = listOf(DeepLink.EXPLORE.host, DeepLink.IMMERSIVE_ARTICLE.host),
                                nestedNavigation = listOf(link.articleKey),
                            )
                        effectChannel.trySend(
                            LinkEffect.Navigation.Direct.Common.ToTelneTix(
                                uri = articleDeeplinkUrl,
                            ),
                        )
                    }

                    else -> { /* Don't navigate */ }
                }
            }
            else -> {
                if (AppLinkPatterns.RECOMMENDATIONS_COMPILED_PATTERNS.any { pattern -> pattern.matcher(url).find() }) {
                    // This runs in a new coroutine, so resolveLink returns before
                    // getValmeFenFromAppLink finishes, even though resolveLink itself suspends.
                    viewModelScope.launch {
                        getValmeFenFromAppLink(url)
                    }
                } else {
                    // OSA create appointment app link
                    if (AppLinkPatterns.appointmentCreatePattern.matcher(url).find()) {
                        val uri = url.toUri()
                        val reasonParam = uri.getQueryParameter("reason")
                        val storeIdsParam = uri.getQueryParameter("stores")
                        // Blank entries are removed, so "12,,34" gives [12, 34], and a value of
                        // only commas or spaces gives an empty list, which the check below
                        // rejects.
                        val storeIds = storeIdsParam?.split(",")?.filter { it.isNotBlank() }

                        // Both a non-blank reason and at least one store id are required. If
                        // either is missing, the link is logged and no other handler is tried.
                        if (reasonParam.isNullOrBlank() || storeIds.isNullOrEmpty()) {
                            logger.logSafeE(
                                TAG,
                                "OSA Create Appointment app link missing required parameters: reason=$reasonParam, storeIds=$storeIds",
                            )
                            return
                        }

                        effectChannel.trySend(
                            LinkEffect.Navigation.Direct.FromAppLink.ToOsaCreateAppointment(storeIds, reasonParam),
                        )
                        return
                    }

                    val storeModeMatch = AppLinkPatterns.storeModePattern.matcher(url)
                    if (storeModeMatch.find()) {
                        // A capture group that took no part in the match returns null. A URL that
                        // matches the store mode pattern but lacks either value stops here without
                        // opening anything.
                        val salesCode = storeModeMatch.group(1)
                        val salesRegion = storeModeMatch.group(2)
                        if (salesCode != null && salesRegion != null) {
                            // URL has both sales code and region - open directly
                            effectChannel.trySend(
                                LinkEffect.Tab.Catalog.StoreMode(
                                    rmsCode = salesCode,
                                    token = salesRegion,
                                    storeModeLaunchMode = StoreModeLaunchMode.NEW_FROM_DEEPLINK,
                                ),
                            )
                        }
                        // else: nothing to open
                        return
                    }

                    val uri = url.toUri()
                    // This is the last fallback: when buildWebLink returns null, the URL is
                    // dropped without a log entry.
                    webAppLinkBuilder.buildWebLink(uri)?.let { webLinkUrl ->
                        effectChannel.trySend(LinkEffect.Navigation.Direct.Common.ToWebView(webLinkUrl))
                    }
                }
            }
        }
    }

    override fun setLoading(isLoggedIn: Boolean) {
        // A pending redirection takes priority over isLoggedIn: it is sent even when isLoggedIn is
        // false. Only when none is pending does a logged-in state open My Account.
        loginRedirection?.let { redirection ->
            effectChannel.trySend(LinkEffect.Navigation.RedirectAfterLogin(redirection, redirectionArgs))
            // Cleared after sending so a later setLoading call does not replay the same
            // redirection. A new Bundle replaces the arguments, so the one handed to the effect
            // keeps them.
            loginRedirection = null
            redirectionArgs = Bundle()
        } ?: when {
            isLoggedIn -> {
                effectChannel.trySend(LinkEffect.Navigation.Direct.FromDeeplink.ToMyAccount)
            }
            else -> Unit
        }
    }

    companion object {
        private const val TAG = "LinkViewModelImpl"
        /**
         * Upper limit on the SKU ids taken from a shared wishlist deep link.
         */
        private const val SHARED_WISHLIST_MAX_SKUS = 20
        /**
         * Number of leading characters removed from the repair deep link's encoded query to get
         * the pin code.
         */
        private const val PIN_CODE_START_INDEX = 4
    }
}
