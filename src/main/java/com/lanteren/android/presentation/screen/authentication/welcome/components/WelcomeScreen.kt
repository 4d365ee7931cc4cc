/*
 * Renders the welcome step of authentication: a cropped full-screen background with a scrim, a
 * logo, an auto-advancing carousel of login advantages and, depending on WelcomeViewState flags,
 * login and create-account buttons, connected-object and guest links, and a settings or
 * accessibility icon in the floating top bar. The login context sets the carousel order, and one
 * pager state drives both the carousel and its page control. Notifications from an optional flow
 * become snackbars. Login and create-account clicks go through SocialLoginViewState, which gets
 * openSheet and the caller's callbacks. A modal bottom sheet appears while the sheet state asks
 * for it, and a loading overlay while social login is loading.
 */
package com.lanteren.android.presentation.screen.authentication.welcome.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.components.LVLoadingOverlay
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.IconSize
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVImage
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.daltetia.ui.theme.molecules.LVCapsulePageControl
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.FloatingTopBarStyle
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVFloatingTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.notification.NotificationUiModel
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginViewState
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.authentication.welcome.model.WelcomeLoginAdvantages
import com.lanteren.android.presentation.screen.authentication.welcome.model.WelcomeViewState
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.daltetia.ui.theme.drawBrushOverlay
import com.lanteren.android.daltetia.ui.theme.heroScrim
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Bottom spacing used when neither the guest CTA nor the connected object CTA is displayed.
 */
private val placeholderHeight = 120.dp

/**
 * Shows one page per advantage, with an optional title and a description, and a capsule page
 * indicator bound to the same pager state. Every 4000 ms the pager moves one page forward until
 * the user drags it by hand. The pager and indicator are emitted as siblings with no wrapper, so
 * the caller's layout stacks them; the caller's modifier is applied to the pager only.
 */
@Composable
private fun LoginAdvantagesCarousel(
    modifier: Modifier = Modifier,
    advantages: List<WelcomeLoginAdvantages>,
) {
    // Captured by the page content to resolve the title and description text of each advantage.
    val context = LocalContext.current
    // The page count is read from the lambda, so it tracks the size of the list this composition
    // receives.
    val pagerState =
        rememberPagerState(
            pageCount = { advantages.size },
        )

    // Remembered without keys, so it survives recomposition. Once set to true, nothing shown here
    // resets it, and auto-advance stays off for as long as the carousel is in composition.
    val userScrolled = remember { mutableStateOf(false) }

    // Attached to the pager through nestedScroll, so it sees the pager's own drag deltas before
    // the pager consumes them.
    val connection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource,
            ): Offset {

                // Only UserInput marks a manual scroll. Programmatic scrolls from the auto-advance
                // loop use other sources, so they do not stop the loop.
                if (source == NestedScrollSource.UserInput) {
                    userScrolled.value = true
                }
                // Returns Offset.Zero so it consumes nothing; the pager still scrolls by the full
                // drag.
                return Offset.Zero
            }
        }
    }
    // Keyed on Unit, so it starts once when the carousel enters composition and is not restarted
    // when the advantages list changes.
    LaunchedEffect(Unit) {

        if (userScrolled.value) return@LaunchedEffect

        // The flag is checked after each advance, not during the delay. A drag made mid-wait stops
        // the loop only after the advance that follows it.
        while (true) {
            delay(4000)
            // Worked case with 5 advantages: from page 1, nextPage is 2 and the pager animates
            // there. From page 4, nextPage is 5, which is not below 5, so the else branch runs.
            val nextPage = pagerState.currentPage + 1

            if (nextPage < advantages.size) {
                pagerState.animateScrollToPage(nextPage)
            } else {
                // Wrapping to the first page uses scrollToPage, which jumps without animation
                // instead of sweeping back across every page.
                pagerState.scrollToPage(0)
            }
            if (userScrolled.value) return@LaunchedEffect
        }
    }

    HorizontalPager(
        modifier = modifier.nestedScroll(connection),
        state = pagerState,
        pageContent = {
            val theme = LVAppDalteTiaTheme
            Column(
                modifier =
                    Modifier.padding(
                        horizontal = theme.spacings.spacing56,
                        vertical = 0.dp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Title or spacing for vertical alignment
                advantages[it].title?.let { title ->
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = title.resolve(context),
                        style = theme.typography.labelSRegular,
                        color = invertContentIntenseColor(theme),
                        textAlign = TextAlign.Center,
                    )
                } ?: run {
                    // Runs only when an advantage has no title. It reserves vertical space so the
                    // description starts at the height a titled page would use.
                    val labelStyle = theme.typography.labelSRegular
                    val textMeasurer = rememberTextMeasurer()
                    // The measurement is remembered per style and measurer, so recomposition does
                    // not measure again.
                    val textHeight = remember(labelStyle, textMeasurer) {
                        textMeasurer.measure(
                            text = "",
                            style = labelStyle.copy(
                                textAlign = TextAlign.Center,
                            ),
                        ).size.height
                    }
                    // The measured height is in pixels and is converted to dp with the current
                    // density before it is used as the spacer height.
                    Spacer(
                        Modifier
                            .height(height = LocalDensity.current.run { textHeight.toDp() }),
                    )
                }

                // Advantages text
                Text(
                    modifier =
                        Modifier
                            .padding(top = theme.spacings.spacing8)
                            .fillMaxWidth()
                            .withSemanticsId("mylvAuthentication_welcome_text"),
                    text = advantages[it].description.resolve(context),
                    style = theme.typography.headingS,
                    color = invertContentIntenseColor(theme),
                    textAlign = TextAlign.Center,
                )
            }
        },
    )
    // Reads the same pagerState, so the indicator follows both auto-advance and manual swipes.
    LVCapsulePageControl(
        modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing16),
        pagerState = pagerState,
    )
}

/**
 * Welcome screen for the authentication flow.
 *
 * Shows the login advantages carousel and the CTAs enabled by [viewState], the bottom sheet
 * when [bottomSheetState] asks for it, and a loading overlay while [socialLoginViewState] is loading.
 *
 * @param modifier The modifier to be applied to the layout.
 * @param viewState The view state deciding which CTAs and top bar actions are displayed.
 * @param isModal Whether the screen is displayed as a modal. If true, displays close button.
 * @param onLoginClicked Callback invoked when the user clicks the login CTA.
 * @param onCreateAccountClicked Callback invoked when the user clicks the create account CTA.
 */
@Composable
fun WelcomeScreen(
    modifier: Modifier = Modifier,
    viewState: WelcomeViewState,
    socialLoginViewState: SocialLoginViewState,
    isModal: Boolean = false,
    bottomSheetType: WelcomeBottomSheetType?,
    bottomSheetState: LVModalBottomSheetState,
    openSheet: (WelcomeBottomSheetType) -> Unit,
    onLoginClicked: () -> Unit,
    onCreateAccountClicked: () -> Unit,
    onDiscoverConnectedProductsClicked: () -> Unit,
    onGuestCtaClicked: () -> Unit,
    onManageSettingsClicked: () -> Unit,
    onBackClicked: (() -> Unit)? = {},
    onGoogleSignUpClicked: () -> Unit,
    onGoogleSignInClicked: () -> Unit,
    onGoogleSignInDebugContinue: (Boolean) -> Unit,
    notificationFlow: Flow<NotificationUiModel>? = null,
    onAccessibilityIconClicked: () -> Unit,
) {
    // Captured by the notification collector to build snackbar visuals from each notification.
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so the flow instance seen on first composition is the one collected. A
    // different flow passed later is not picked up.
    LaunchedEffect(Unit) {
        // With a null flow, nothing is collected. collectLatest cancels the pending showSnackbar
        // when a new notification arrives, so the current snackbar gives way to the newer one.
        notificationFlow?.collectLatest { it: NotificationUiModel ->
            val snackbarVisuals = it.toSnackbarVisuals(context, LVColorScheme.DEFAULT)
            snackbarHostState.showSnackbar(snackbarVisuals)
        }
    }

    // The Scaffold's content padding is used only in the guest link's bottom padding. The other
    // content is laid out in the full box behind the top bar.
    Scaffold(
        topBar = {
            LVFloatingTopBar(
                style = if (isModal) FloatingTopBarStyle.Close else FloatingTopBarStyle.None,
                navigationIconContentDescription = stringResource(CoreR.string.alt_close),
                onNavigationClick = { onBackClicked?.invoke() },
                actions = {
                    if (viewState.displaySettingsCta) {
                        // The settings icon takes precedence. The accessibility icon is shown only
                        // when the settings flag is false, so at most one action icon appears.
                        val theme = LVAppDalteTiaTheme
                        Icon(
                            painter = painterResource(theme.icons.settings),
                            contentDescription = "Open settings",
                            tint = invertContentIntenseColor(theme),
                            modifier = Modifier
                                .withSemanticsId("mylvAuthentication_yourPrivacySettings_button")
                                .clickableOnce(
                                    onClick = onManageSettingsClicked,
                                ),
                        )
                    } else if (viewState.displayAccessibilityCta) {
                        // Unlike the settings icon, this one is given an explicit size
                        // (IconSize.l) and no semantics id.
                        val theme = LVAppDalteTiaTheme
                        Icon(
                            painter = painterResource(R.drawable.ic_lv_accessibility),
                            contentDescription = stringResource(CoreR.string.accessibility_settings_menu),
                            tint = invertContentIntenseColor(theme),
                            modifier = Modifier
                                .size(IconSize.l)
                                .clickableOnce(
                                    onClick = onAccessibilityIconClicked,
                                ),
                        )
                    }
                },
            )
        },
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
        content = { padding ->
            Box(
                modifier =
                    modifier
                        .fillMaxSize()
                        .clipToBounds(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Crop scales the background to fill the whole box and cuts off any overflow. The
                // scrim brush is drawn over it through drawBrushOverlay.
                Image(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .drawBrushOverlay(heroScrim),
                    painter = painterResource(R.drawable.login_background),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                )

                // The column is anchored to the bottom of the box. Navigation bar padding is added
                // only in modal mode; otherwise the bottom spacing comes from the guest link or
                // the placeholder.
                LVAppDalteTiaTheme.let { theme ->
                    Column(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .align(Alignment.BottomCenter)
                                .conditional(isModal) {
                                    Modifier.navigationBarsPadding()
                                },
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Top,
                    ) {
                        LVImage(
                            modifier =
                                Modifier
                                    .size(theme.dimens.dimens52)
                                    .withSemanticsId("mylvAuthentication_lvLogo_image"),
                            painter = painterResource(R.drawable.ic_lv_logo),
                            contentDescription = "",
                        )

                        // Fixed gap between the logo and the carousel.
                        Spacer(Modifier.height(theme.spacings.spacing32))

                        // All three lists hold the same five advantages in the same cyclic order,
                        // each starting at a different point. For example, WISHLIST starts at
                        // PersonalWishList and then wraps from ContentCuration. Because the when
                        // is an expression, it must stay exhaustive over LoginContext.
                        val advantages = when (viewState.loginContext) {
                            LoginContext.SERVICE ->
                                listOf(
                                    WelcomeLoginAdvantages.ExclusiveService,
                                    WelcomeLoginAdvantages.MyLVAccount,
                                    WelcomeLoginAdvantages.Default,
                                    WelcomeLoginAdvantages.ContentCuration,
                                    WelcomeLoginAdvantages.PersonalWishList,
                                )

                            LoginContext.WISHLIST ->
                                listOf(
                                    WelcomeLoginAdvantages.PersonalWishList,
                                    WelcomeLoginAdvantages.ExclusiveService,
                                    WelcomeLoginAdvantages.MyLVAccount,
                                    WelcomeLoginAdvantages.Default,
                                    WelcomeLoginAdvantages.ContentCuration,
                                )

                            // CONTENT_CURATION and MY_LV share the default order, which starts
                            // with Default.
                            LoginContext.DEFAULT, LoginContext.CONTENT_CURATION, LoginContext.MY_LV ->
                                listOf(
                                    WelcomeLoginAdvantages.Default,
                                    WelcomeLoginAdvantages.ContentCuration,
                                    WelcomeLoginAdvantages.PersonalWishList,
                                    WelcomeLoginAdvantages.ExclusiveService,
                                    WelcomeLoginAdvantages.MyLVAccount,
                                )
                        }

                        // The minimum height keeps pages with short descriptions from shrinking
                        // the carousel and shifting the CTAs below it.
                        LoginAdvantagesCarousel(
                            modifier = Modifier.heightIn(min = theme.dimens.dimens128),
                            advantages = advantages,
                        )
                        // Fixed gap between the page indicator and the CTA block. It is added even
                        // when the login CTAs are hidden.
                        Spacer(Modifier.height(theme.spacings.spacing40))

                        // The sign-in and create-account buttons are shown or hidden together
                        // under a single flag.
                        if (viewState.displayLoginCTAs) {
                            Column(
                                modifier =
                                    Modifier.padding(
                                        horizontal = theme.spacings.spacing24,
                                        vertical = 0.dp,
                                    ),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // The click handler is produced by socialLoginViewState from
                                // openSheet and onLoginClicked, and remembered until any of those
                                // three keys changes.
                                LVButton(
                                    modifier =
                                        Modifier
                                            .fillMaxWidth()
                                            .withSemanticsId("mylvAuthentication_signIn_button"),
                                    configuration = theme.buttons.primaryInvert,
                                    text = stringResource(CoreR.string.onboarding_connexion_login_cta),
                                    onClick = remember(socialLoginViewState, openSheet, onLoginClicked) {
                                        // The resulting lambda decides between opening a sheet and
                                        // calling the callback. The choice is made inside
                                        // SocialLoginViewState, not on this screen.
                                        socialLoginViewState.onLoginClicked(openSheet, onLoginClicked)
                                    },
                                )

                                Spacer(Modifier.height(theme.spacings.spacing8))

                                // Built the same way as the sign-in button's handler, with
                                // onCreateAccountClicked and onSignInClicked taking the place of
                                // the login pair.
                                LVButton(
                                    modifier =
                                        Modifier
                                            .fillMaxWidth()
                                            .withSemanticsId("mylvAuthentication_createAccount_button"),
                                    configuration = theme.buttons.secondaryInvert,
                                    text = stringResource(CoreR.string.onboarding_connexion_signin_cta),
                                    onClick = remember(socialLoginViewState, openSheet, onCreateAccountClicked) {
                                        socialLoginViewState.onSignInClicked(openSheet, onCreateAccountClicked)
                                    },
                                )
                            }
                        }

                        // Its bottom padding is fixed and does not include the Scaffold's bottom
                        // padding, unlike the guest link's.
                        if (viewState.displayConnectedObjectCta) {
                            LVLinkPrimary(
                                modifier =
                                    Modifier
                                        .padding(top = theme.spacings.spacing24, bottom = theme.spacings.spacing40)
                                        .withSemanticsId("mylvAuthentication_connectedObject_button"),
                                text = stringResource(CoreR.string.connectivity_discover_title),
                                scheme = LVColorScheme.INVERT,
                                onClick = onDiscoverConnectedProductsClicked,
                            )
                        }

                        // The bottom padding adds the Scaffold's bottom inset to the spacing, so
                        // the link sits above any system or scaffold area at the bottom.
                        if (viewState.displayGuestCta) {
                            LVLinkPrimary(
                                modifier =
                                    Modifier
                                        .padding(
                                            top = theme.spacings.spacing56,
                                            bottom = padding.calculateBottomPadding() + theme.spacings.spacing40,
                                        ).withSemanticsId("authentificationSelection_continueAsGuest_button"),
                                text = stringResource(CoreR.string.onboarding_connexion_guest_cta),
                                scheme = LVColorScheme.INVERT,
                                onClick = onGuestCtaClicked,
                            )
                        }
                        // Fills the bottom space only when both links are hidden. If exactly one
                        // is shown, its own padding provides the bottom spacing.
                        if (!viewState.displayGuestCta && !viewState.displayConnectedObjectCta) {
                            Spacer(Modifier.height(placeholderHeight))
                        }
                    }
                }
            }
        },
    )

    // The sheet is composed only while the state's showBottomSheet is true. Its close action hides
    // it through the same state object.
    if (bottomSheetState.showBottomSheet) {
        LVModalBottomSheet(
            onCloseClicked = { bottomSheetState.hide() },
            sheetState = bottomSheetState,
        ) {
            // The sheet reuses the screen's login and create-account callbacks. The sheet type may
            // be null; how that case is handled is left to the content.
            WelcomeScreenBottomSheetContent(
                bottomSheetState = bottomSheetState,
                sheetType = bottomSheetType,
                socialLoginUiModel = socialLoginViewState.socialLoginUiModel,
                onLoginClicked = onLoginClicked,
                onRegisterClicked = onCreateAccountClicked,
                onGoogleSignUpClicked = onGoogleSignUpClicked,
                onGoogleSignInClicked = onGoogleSignInClicked,
                onToggleDropInProvider = onGoogleSignInDebugContinue,
            )
        }
    }

    // Loading state
    if (socialLoginViewState.isLoading) {
        // Declared last, after the Scaffold and the sheet, so it comes after the rest of the
        // screen in this composable whenever loading is true.
        LVLoadingOverlay()
    }
}

/**
 * Preview with a default WelcomeViewState, no-op callbacks, a sign-in auth selection sheet type
 * and loading off. The sheet appears only if the remembered sheet state starts with
 * showBottomSheet set.
 */
@Preview
@Composable
private fun WelcomeScreenPreview() {
    LVAppDalteTiaTheme {
        // Leaves notificationFlow as null, so no snackbar collection runs, and keeps the default
        // isModal of false, so the top bar shows no close button.
        WelcomeScreen(
            viewState = WelcomeViewState(),
            bottomSheetState = rememberLVModalBottomSheetState(),
            bottomSheetType = WelcomeBottomSheetType.AuthSelection(isSignUp = false),
            onCreateAccountClicked = {},
            onLoginClicked = {},
            openSheet = {},
            onGuestCtaClicked = {},
            onDiscoverConnectedProductsClicked = {},
            onGoogleSignUpClicked = {},
            onGoogleSignInClicked = {},
            onGoogleSignInDebugContinue = {},
            onManageSettingsClicked = {},
            onAccessibilityIconClicked = {},
            socialLoginViewState = SocialLoginViewState(
                isLoading = false,
            ),
        )
    }
}
