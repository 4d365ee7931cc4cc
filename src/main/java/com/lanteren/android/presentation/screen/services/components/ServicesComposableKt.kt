/*
 * Builds the services screen: a scaffold whose top bar shows a greeting and optional pass,
 * contact-us and avatar icons, and whose body fades between a full-screen loader and the services
 * content depending on whether a token is loading. All displayed data comes from the view model's
 * viewState flow, collected as Compose state so each new value recomposes the screen. User actions
 * go through two local helpers: one sends an optional tracking event and opens a url in the in-app
 * web view, the other turns a destination into an intent and starts it. The contact-us sheet and
 * its terms sheet share sheet states created here. Accepting the terms records chat consent on the
 * view model before the caller's callback runs.
 */
package com.lanteren.android.presentation.screen.services.components

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.daltetia.components.components.LVFlowerLoader
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVHeaderTopBar
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.contact.compose.ContactUsBottomSheet
import com.lanteren.android.presentation.contact.compose.ContactUsIcon
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.extensions.validUrlOrNull
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.account.editavatar.components.TopBarAvatar
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerEvent
import com.lanteren.android.presentation.screen.osa.OsaRoutesName
import com.lanteren.android.presentation.screen.services.ServicesDestinations
import com.lanteren.android.presentation.screen.services.ServicesViewModel
import com.lanteren.android.presentation.screen.services.models.ServicesTrackingUiModel
import com.lanteren.android.presentation.screen.services.toIntent
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.model.domain.model.chat.ScreenType
import kotlinx.coroutines.launch
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.surfaceExtraLightColor
/**
 * Renders the screen for the given view model. onContactUsSelected is used in two places: the top
 * bar's notification click calls it directly with Chat, and the contact-us sheet calls it when the
 * user picks a method. onAcceptTermsAndConditionsClicked runs only after the view model has
 * recorded chat consent.
 */
@Composable
@Suppress("MagicNumber", "LongMethod")
fun ServicesComposable(
    viewModel: ServicesViewModel,
    onContactUsSelected: (method: ContactUsMethod) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
) {
    val context = LocalContext.current
    // Delegated state, so every emission of viewState recomposes both the top bar and the body
    // below.
    val viewState by viewModel.viewState.collectAsState()
    // Keyed on Unit, so this runs once each time the composable enters composition and not on
    // recomposition. Screen tracking and onScreenShown therefore fire once per visit to the
    // screen.
    LaunchedEffect(Unit) {
        viewModel.trackScreen(ServicesTrackingUiModel.ServicesScreen)
        viewModel.onScreenShown(ScreenType.SERVICES)
    }
    // Two separate sheet states let the contact-us sheet and its terms sheet open and close
    // independently. Both are remembered here so they outlive recompositions of the content.
    val newAppModalBottomSheetState = rememberLVModalBottomSheetState()
    val ippModalBottomSheetState = rememberLVModalBottomSheetState()
    // Coroutines launched in this scope are cancelled when the composable leaves composition,
    // which also drops a pending terms acceptance.
    val coroutineScope = rememberCoroutineScope()
    // Opens a web page from the services urls after sending its tracking event.
    val openTrackedPage = { tracking: ServicesTrackingUiModel?, url: String? ->
        tracking?.let { viewModel.trackScreen(it) }
        openWebViewPage(context, url)
    }
    // toIntent may yield null, in which case nothing is started. The trailing Unit gives the
    // lambda a plain Unit result, so it can be used directly as a click callback.
    val openDestination = { destination: ServicesDestinations ->
        destination.toIntent(context)?.startIntentActivity(context)
        Unit
    }
    Scaffold(
        topBar = {
            LVHeaderTopBar(
                title =
                    viewState.userName?.let {
                        // A non-null userName gives a welcome title formatted with that name. A
                        // null userName falls back to the generic section title.
                        stringResource(id = CoreR.string.welcome_user, it)
                    } ?: stringResource(id = CoreR.string.services_section_title),
                content = {
                    if (
                        viewState.servicesFeatureFlags.isLvPassEnabled && viewState.isEligibleForPass
                    ) {
                        // The pass icon needs both the pass flag and the user's eligibility. Its
                        // url comes from a string resource and still passes through
                        // openWebViewPage's validation.
                        Icon(
                            painter =
                                painterResource(
                                    id = LVAppDalteTiaTheme.icons.qrCode,
                                ),
                            contentDescription =
                                stringResource(id = CoreR.string.alt_show_lv_pass),
                            modifier =
                                Modifier
                                    .size(LVAppDalteTiaTheme.dimens.dimens24)
                                    .clickableOnce {
                                        openWebViewPage(
                                            context,
                                            context.getString(CoreR.string.lv_pass_url),
                                        )
                                    },
                        )
                    }
                    if (viewState.contactUsUiModel.canOpenContactUs) {
                        // A normal click opens the contact-us sheet. The notification click skips
                        // the sheet and goes straight to chat.
                        ContactUsIcon(
                            contactUsUiModel = viewState.contactUsUiModel,
                            onClick = { newAppModalBottomSheetState.show() },
                            onNotificationClick = { onContactUsSelected(ContactUsMethod.Chat) },
                        )
                    }
                    if (viewState.servicesFeatureFlags.isLvPassEnabled) {
                        // Unlike the pass icon, the avatar depends only on the pass flag, so users
                        // who are not eligible still see it.
                        TopBarAvatar()
                    }
                },
            )
        },
        contentWindowInsets = WindowInsets.zeroInsets(),
    ) { paddingValues ->
        Box(
            modifier =
                Modifier
                    .padding(paddingValues)
                    .background(LVAppDalteTiaTheme.surfaceExtraLightColor),
            contentAlignment = Alignment.TopStart,
        ) {
            // Whenever isTokenLoading flips, the loader and the content cross-fade. During the
            // transition both branches are briefly composed at the same time.
            AnimatedContent(
                targetState = viewState.isTokenLoading,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
            ) { isTokenLoading ->
                if (!isTokenLoading) {
                    // servicesUrls may be null, and each url below is read with a safe call. In
                    // that case the callbacks still send their tracking event and hand null to
                    // openWebViewPage.
                    val urls = viewState.servicesUrls
                    // Each callback pairs an action with its tracking. Delivery and
                    // environmental-characteristics links pass null tracking, so they only open
                    // the page. The store locator also sends an AppsFlyer event before its own
                    // tracking.
                    ServicesScreen(
                        viewState = viewState,
                        onOnlineStoreAppointmentsClicked = {
                            viewModel.trackScreen(ServicesTrackingUiModel.BookAppointmentEvent)
                            // Connected users go to the appointment list, others to the appointments' login page.
                            openDestination(
                                if (viewState.isUserConnected) {
                                    // Both branches open the appointments destination and differ
                                    // only in the route name.
                                    ServicesDestinations.ToOsaPage(OsaRoutesName.LIST)
                                } else {
                                    ServicesDestinations.ToOsaPage(OsaRoutesName.LOGIN)
                                },
                            )
                        },
                        onCareServicesClicked = {
                            viewModel.trackScreen(ServicesTrackingUiModel.RequestRepairEvent)
                            openDestination(ServicesDestinations.ToCareServicesPage)
                        },
                        openStoreLocatorWebView = {
                            viewModel.trackAppsFlyerEvent(AppsFlyerEvent.OpenStoreLocator)
                            openTrackedPage(ServicesTrackingUiModel.OpenStoreLocatorEvent, urls?.storeLocatorUrl)
                        },
                        openPersonalization = {
                            openTrackedPage(ServicesTrackingUiModel.OpenPersonalizationEvent, urls?.personalizationUrl)
                        },
                        openArtOfGifting = {
                            openTrackedPage(ServicesTrackingUiModel.OpenArtOfGiftingEvent, urls?.giftingUrl)
                        },
                        openContactUsWebView = {
                            openTrackedPage(ServicesTrackingUiModel.OpenContactUsEvent, urls?.contactUrl)
                        },
                        openFaqWebView = {
                            openTrackedPage(ServicesTrackingUiModel.OpenFaqEvent, urls?.faqUrl)
                        },
                        openDeliveryWebView = { openTrackedPage(null, urls?.deliveryUrl) },
                        openCareServiceWebView = {
                            openTrackedPage(ServicesTrackingUiModel.OpenCareServiceEvent, urls?.careServiceUrl)
                        },
                        openAGECWebView = { openTrackedPage(null, urls?.environmentalCharacteristicsUrl) },
                        routeToWardrobingList = {
                            viewModel.trackScreen(ServicesTrackingUiModel.OpenWardrobingListEvent)
                            openDestination(ServicesDestinations.ToWardrobingPage)
                        },
                        routeToWardrobingDetail = { openDestination(ServicesDestinations.ToWardrobingDetailPage(it)) },
                        routeToWellaNixList = { openDestination(ServicesDestinations.ToWellaNixPage) },
                    )
                    // Drawn after ServicesScreen inside the same Box, so the progress bar sits on
                    // top of the still-visible content. It is anchored at the bottom center, with
                    // 32-spacing padding.
                    if (viewState.isLoading) {
                        // A full-size Box is needed so the progress view can align to the bottom
                        // of the whole area instead of wrapping its own size.
                        Box(modifier = Modifier.fillMaxSize()) {
                            ProgressView(
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .align(Alignment.BottomCenter)
                                        .padding(bottom = LVAppDalteTiaTheme.spacings.spacing32),
                            )
                        }
                    }
                    // Composed only in the non-loading branch and after the content. The sheets
                    // therefore cannot appear while the token loads, and they draw above the
                    // services content.
                    ContactUsBottomSheet(
                        contactUsUiModel = viewState.contactUsUiModel,
                        contactUsBottomSheetState = newAppModalBottomSheetState,
                        termsAndConditionsBottomSheetState = ippModalBottomSheetState,
                        onContactUsSelected = onContactUsSelected,
                        onAcceptTermsAndConditionsClicked = {
                            coroutineScope.launch {
                                // Consent is recorded first, so the caller's callback sees it
                                // already applied. If the scope is cancelled before this line
                                // completes, the callback never runs.
                                viewModel.onChatConsentEnabled()
                                // The wrapped callback runs inside the coroutine rather than
                                // synchronously on click.
                                onAcceptTermsAndConditionsClicked()
                            }
                        },
                    )
                } else {
                    // The loader fills the area and repeats the Box's background colour, so no
                    // content shows through while the token loads.
                    LVFlowerLoader(
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .background(LVAppDalteTiaTheme.surfaceExtraLightColor),
                    )
                }
            }
        }
    }
}

// Opens the given url in the in-app web view, logging a warning when it cannot be opened.
fun openWebViewPage(context: Context, url: String?) {
    // The elvis operator applies to the value of the whole chain. The warning is therefore logged
    // when validUrlOrNull yields null, and also when toIntent yields no intent for a valid url.
    url.validUrlOrNull()?.let { validUrl ->
        ServicesDestinations.ToWebViewPage(validUrl).toIntent(context)?.let { intent ->
            intent.startIntentActivity(context)
        }
    } ?: LegacyLogger.logSafeW("ServicesComposable", { "Unable to open web view page: $url" })
}
