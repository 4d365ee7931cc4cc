package com.lanteren.android.presentation.screen.services.components

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import com.lanteren.android.presentation.screen.services.ServicesDestinations
import com.lanteren.android.presentation.screen.services.ServicesViewModel
import com.lanteren.android.presentation.screen.services.models.ServicesTrackingUiModel
import com.lanteren.android.presentation.screen.services.toIntent
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.model.domain.model.chat.ScreenType
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.surfaceExtraLightColor
@Composable
@Suppress("MagicNumber", "LongMethod")
fun ServicesComposable(
    viewModel: ServicesViewModel,
    onContactUsSelected: (method: ContactUsMethod) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
) {
    // The context is captured once and passed into view-model handlers. Those handlers use it to
    // start activities and resolve resources.
    val context = LocalContext.current
    // Each emission of viewState triggers recomposition, and the lambdas below see the latest
    // value.
    val viewState by viewModel.viewState.collectAsState()
    // Only a result that carries a data string is opened in the web view. Cancelled or empty
    // results are ignored. Because the launcher is handed to onActionTriggered, the launched
    // screen's answer comes back here.
    val resultLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.dataString?.let { openWebViewPage(context, it) }
        }
    // Keyed on Unit, so screen tracking and the chat-visibility check run once each time this
    // composable enters composition. Ordinary recompositions do not repeat them.
    LaunchedEffect(Unit) {
        viewModel.trackScreen(ServicesTrackingUiModel.ServicesScreen)
        viewModel.trackShowChatOnScreenEnter(ScreenType.SERVICES)
    }
    // Two separate sheet states let the new-app sheet and the IPP sheet open and close
    // independently. Both are remembered here so they outlive recompositions of the content.
    val newAppModalBottomSheetState = rememberLVModalBottomSheetState()
    val ippModalBottomSheetState = rememberLVModalBottomSheetState()
    // Zero content insets mean the scaffold pads only for the top bar. Any system-bar spacing must
    // come from elsewhere.
    Scaffold(
        topBar = {
            LVHeaderTopBar(
                title =
                    viewState.userName?.let {
                        // With a user name, the title greets the user by that name. When userName
                        // is null, the generic services title is used instead.
                        stringResource(id = CoreR.string.welcome_user, it)
                    } ?: stringResource(id = CoreR.string.services_section_title),
                actions = {
                    if (
                        viewState.servicesFeatureFlags.isLvPassEnabled && viewState.isEligibleForPass
                    ) {
                        // The QR icon needs both the pass feature flag and the user's eligibility.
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
                                        // This opens the same pass url as onLvPassClicked in the
                                        // content, so both entry points reach one page.
                                        openWebViewPage(
                                            context,
                                            context.getString(CoreR.string.lv_pass_url),
                                        )
                                    },
                        )
                    }
                    if (viewState.contactUsUiModel.canOpenContactUs) {
                        // The icon appears only when canOpenContactUs is true. The sheet below is
                        // composed regardless of that flag.
                        ContactUsIcon(
                            uiModel = viewState.contactUsUiModel,
                            onMethodSelected = { newAppModalBottomSheetState.close() },
                            onContactUsSelected = { onContactUsSelected(ContactUsMethod.Chat) },
                        )
                    }
                    if (viewState.servicesFeatureFlags.isLvPassEnabled) {
                        // The avatar depends only on the pass feature flag. Unlike the QR icon, it
                        // does not check isEligibleForPass.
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
            // The branch uses the lambda's own isTokenLoading, not viewState. During the fade, the
            // outgoing content keeps showing the state it was created for. Reading viewState here
            // would make both layers switch together.
            AnimatedContent(
                targetState = viewState.isTokenLoading,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
            ) { isTokenLoading ->
                if (!isTokenLoading) {
                    // Every callback passes the viewState captured at this recomposition. Handlers
                    // therefore act on the state that was on screen when the user tapped.
                    ServicesScreen(
                        uiState = viewState,
                        onClick = { viewModel.onClick(context, viewState) },
                        onActionTriggered = {
                            viewModel.onActionTriggered(
                                context,
                                resultLauncher,
                                viewState,
                            )
                        },
                        onVisibilityChanged = { viewModel.onVisibilityChanged(context, viewState) },
                        onExpandArticleIconClicked = {
                            viewModel.onExpandArticleIconClicked(
                                context,
                                this,
                                viewState,
                            )
                        },
                        onExpandArticleCardClicked = {
                            viewModel.onExpandArticleCardClicked(
                                context,
                                this,
                                viewState,
                            )
                        },
                        onExpandBespokeToWhiteGlove = {
                            viewModel.onExpandBespokeToWhiteGlove(
                                context,
                                viewState,
                            )
                        },
                        onLvPayNavigationClicked = {
                            viewModel.onLvPayNavigationClicked(
                                context,
                                viewState,
                            )
                        },
                        onWatchesNavigationClicked = {
                            viewModel.onWatchesNavigationClicked(
                                context,
                                viewState,
                            )
                        },
                        onWatchesTradeInClicked = {
                            viewModel.onWatchesTradeInClicked(
                                context,
                                viewState,
                            )
                        },
                        onWatchesServicesClicked = {
                            openWebViewPage(
                                context,
                                viewState.watchesServicesUrl,
                            )
                        },
                        onPasswordChangeInitiated = {
                            viewModel.onPasswordChangeInitiated(
                                context,
                            )
                        },
                        onTermsAndConditionsClicked = { url ->
                            openWebViewPage(
                                context,
                                url,
                            )
                        },
                        onLvPassClicked = {
                            openWebViewPage(
                                context,
                                context.getString(CoreR.string.lv_pass_url),
                            )
                        },
                    )
                    // The progress indicator sits on top of the services content, pinned to the
                    // bottom of the box. It does not replace the content, unlike the full-screen
                    // loader.
                    if (viewState.isLoading) {
                        ProgressView(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.BottomCenter)
                                    .padding(bottom = LVAppDalteTiaTheme.spacings.spacing32),
                            backgroundColor = LVAppDalteTiaTheme.surfaceExtraLightColor,
                        )
                    }
                    // The bottom sheet is composed only while the token is not loading. The sheet
                    // states come from above this branch, so they survive the loader being shown
                    // and hidden.
                    ContactUsBottomSheet(
                        uiModel = viewState.contactUsUiModel,
                        newAppModalBottomSheetState = newAppModalBottomSheetState,
                        ippModalBottomSheetState = ippModalBottomSheetState,
                        onContactUsSelected = onContactUsSelected,
                        onAcceptTermsAndConditionsClicked = {
                            viewModel.onAcceptTermsAndConditionsClicked(onAcceptTermsAndConditionsClicked)
                        },
                    )
                } else {
                    // While the token loads, this loader fills the whole box and covers the
                    // services content.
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
    // If the url fails validation, or no intent can be built for it, the chain ends in null and
    // the warning is logged. An invalid url therefore never starts an activity.
    url.validUrlOrNull()?.let { validUrl ->
        ServicesDestinations.ToWebViewPage(validUrl).toIntent(context)?.let { intent ->
            context.startIntentActivity(intent)
        }
    } ?: LegacyLogger.logSafeW("ServicesComposable", { "Unable to open web view page: $url" })
}
