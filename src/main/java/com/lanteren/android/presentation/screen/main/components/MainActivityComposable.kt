/*
 * Builds the main screen from a Scaffold with three parts: a bottom navigation bar with
 * quick-access filters, a navigation host that starts at the feed, and an optional modal bottom
 * sheet. Two view-model state flows drive it: the main view model's state and the quick-access
 * filters view model's state. Both are collected as Compose state, so any change recomposes the
 * bar and the graph. The caller owns the sheet's visibility and type separately: bottomSheetState
 * says whether a sheet is shown, and bottomSheetType picks its content. User actions are sent out
 * as callbacks, and filter actions are first recorded with the filters view model's trackHit.
 */
package com.lanteren.android.presentation.screen.main.components

import app.ui.remember.accentColor
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVBottomRoundOverlay
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.link.builder.PassAppLinkBuilder
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModel
import com.lanteren.android.presentation.screen.authentication.welcome.WelcomeViewModel
import com.lanteren.android.presentation.screen.feed.models.FeedTab
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel
import com.lanteren.android.presentation.screen.filter.model.FilterParams
import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource
import com.lanteren.android.presentation.screen.main.MainActivityRouter
import com.lanteren.android.presentation.screen.main.MainActivityViewModel
import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.android.presentation.screen.main.components.MainActivityBottomSheetType.AlreadySignedBottomSheet
import com.lanteren.android.presentation.screen.main.components.MainActivityBottomSheetType.ChangeLocaleBottomSheet
import com.lanteren.android.presentation.screen.main.components.MainActivityBottomSheetType.None
import com.lanteren.android.presentation.screen.main.components.MainActivityBottomSheetType.SighCallBottomSheet
import com.lanteren.android.presentation.screen.main.navigation.FeedRoute
import com.lanteren.foundation.resources.phrase.CoreR
import kotlinx.coroutines.flow.StateFlow

/**
 * Three UI parts here check mainNavigationState.isNavBarVisible(): the bottom bar, the content's
 * bottom padding and the round overlay. That keeps them in agreement, so changing the condition in
 * one place but not the others lets content sit under the bar or leaves a gap.
 */
@Composable
@Suppress("LongMethod")
internal fun MainActivityComposable(
    mainNavigationState: MainNavigationState,
    bottomSheetState: LVModalBottomSheetState,
    bottomSheetType: MainActivityBottomSheetType,
    viewModel: MainActivityViewModel,
    router: MainActivityRouter,
    passAppLinkBuilder: PassAppLinkBuilder,
    valmeFenNavigator: ValmeFenNavigator,
    welcomeViewModel: WelcomeViewModel,
    authenticationViewModel: AuthenticationViewModel,
    filtersViewModel: QuickAccessFiltersViewModel,
    navController: NavHostController,
    feedTabOverride: StateFlow<FeedTab?>,
    onSearchClick: () -> Unit,
    onSortByClick: () -> Unit,
    onMoreBooleansClick: () -> Unit,
    onLogOutClick: () -> Unit,
    onContactUsSelected: (ContactUsMethod, timeFrom: Int, timeTo: Int) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
    startLanmeZo: (String) -> Unit,
    onCancelLanmeZo: () -> Unit,
) {
    // Supplies shouldShowBottomBar and shouldShowNavigationBar for the bar, and is also handed
    // whole to the navigation graph.
    val state by viewModel.viewState.collectAsState()

    // The filters state is read only by MainNavBar, which gets it as filterViewState.
    val filtersState by filtersViewModel.viewState.collectAsState()

    // Read once here at the composable's top level and passed into MainNavGraph as a plain value.
    val context = LocalContext.current

    Scaffold(
        bottomBar = {
            if (mainNavigationState.isNavBarVisible()) {
                // The accent background sits on the outer Column, which stays in the layout while
                // the inner bar slides.
                Column(
                    modifier = Modifier.background(LVAppDalteTiaTheme.accentColor),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The slide offset is the bar's full height, in both directions. A 56px-tall
                    // bar enters from 56px below its final place and leaves to the same point, so
                    // it moves fully off screen rather than fading.
                    AnimatedVisibility(
                        state.shouldShowBottomBar,
                        enter = slideInVertically(initialOffsetY = { it }),
                        exit = slideOutVertically(targetOffsetY = { it }),
                        label = "Full bottomBar Animation",
                    ) {
                        // isNavBarVisible here comes from state.shouldShowNavigationBar, not from
                        // mainNavigationState. The whole bar and the navigation part inside it can
                        // be hidden independently. Each sort and booleans click is first tracked
                        // on filtersViewModel and then forwarded to the caller's callback. A
                        // quick-access value change becomes a FilterParams tagged with source
                        // QafSource.PLP and refreshes the listing through refreshPlp.
                        MainNavBar(
                            modifier = Modifier.navigationBarsPadding(),
                            mainNavigationState = mainNavigationState,
                            filterViewState = filtersState,
                            onSearchClick = onSearchClick,
                            isNavBarVisible = state.shouldShowNavigationBar,
                            onQuickAccessFilterValueChanged = { filterKey, filterType ->
                                filtersViewModel.refreshPlp(
                                    FilterParams(filterKey = filterKey, source = QafSource.PLP, filterType = filterType)
                                )
                            },
                            onSortByClick = {
                                filtersViewModel.trackHit(QuickAccessFiltersTrackingUiModel.OpenSortByPanelEvent)
                                onSortByClick()
                            },
                            onMoreBooleansClick = {
                                filtersViewModel.trackHit(QuickAccessFiltersTrackingUiModel.OpenBooleansPanelEvent)
                                onMoreBooleansClick()
                            },
                            trackQuickAccessFilterVisibility = {
                                filtersViewModel.trackHit(QuickAccessFiltersTrackingUiModel.QuickAccessFiltersScreen(QafSource.PLP))
                            },
                            trackSimpleFiltersSwipe = {
                                filtersViewModel.trackHit(QuickAccessFiltersTrackingUiModel.SwipeSimpleFiltersEvent(it))
                            },
                        )
                    }
                }
            }
        },
    ) { paddingValues ->

        Box(
            Modifier
                .padding(
                    bottom = if (mainNavigationState.isNavBarVisible()) paddingValues.calculateBottomPadding() else 0.dp,
                )
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // MainNavGraph returns a builder function, which is applied to this NavGraphBuilder
            // through invoke(this). The graph receives the same sort and booleans callbacks as the
            // bar, but unwrapped, so clicks from inside the graph are not tracked here.
            // setBottomBarVisible is passed as a reference to the view model method, so
            // destinations can update view model state from inside the graph.
            NavHost(
                navController = navController,
                startDestination = FeedRoute,
                builder = {
                    MainNavGraph(
                        mainNavigationState = mainNavigationState,
                        valmeFenNavigator = valmeFenNavigator,
                        feedTabOverride = feedTabOverride,
                        viewModel = viewModel,
                        onContactUsSelected = onContactUsSelected,
                        onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
                        context = context,
                        filtersViewModel = filtersViewModel,
                        passAppLinkBuilder = passAppLinkBuilder,
                        onSortByClicked = onSortByClick,
                        onMoreBooleansClicked = onMoreBooleansClick,
                        authenticationViewModel = authenticationViewModel,
                        welcomeViewModel = welcomeViewModel,
                        router = router,
                        state = state,
                        setBottomBarVisible = viewModel::setBottomBarVisible,
                    ).invoke(this)
                },
            )

            // Declared after NavHost in the same Box, so it draws on top of the screen content,
            // pinned to the bottom centre.
            if (mainNavigationState.isNavBarVisible()) {
                LVBottomRoundOverlay(
                    modifier = Modifier.align(Alignment.BottomCenter),
                )
            }

            // With a screen height of 800dp, maxHeight comes to 680dp. It is computed only while a
            // sheet is shown, and only the SighCallBottomSheet branch uses it.
            if (bottomSheetState.showBottomSheet) {
                // The sight call sheet is limited to 85% of the screen height
                val maxHeight = LocalConfiguration.current.screenHeightDp.dp * 0.85f

                // Dismissing by gesture or by the close control only calls hide() on the state. It
                // does not clear bottomSheetType, so the type passed in stays until the caller
                // changes it.
                LVModalBottomSheet(
                    title = stringResource(CoreR.string.closeAlt),
                    onDismissRequest = { bottomSheetState.hide() },
                    sheetState = bottomSheetState,
                ) {
                    // The content is chosen from bottomSheetType while showBottomSheet is true, so
                    // the caller has to set a matching type before it shows the sheet.
                    when (bottomSheetType) {
                        None -> TODO()

                        is ChangeLocaleBottomSheet -> LVGenericBottomSheetContent(
                            title = stringResource(CoreR.string.locale_change_alert_title),
                            description = stringResource(
                                CoreR.string.locale_change_alert_description,
                                bottomSheetType.dispatch.displayName,
                            ),
                            primaryButtonText = stringResource(CoreR.string.locale_change_alert_confirm),
                            secondaryButtonText = stringResource(CoreR.string.locale_change_alert_ignore),
                            onPrimaryButtonClick = { viewModel.handleDeeplink(bottomSheetType.dispatch.localeKey) },
                            onSecondaryButtonClick = {
                                bottomSheetState.hide()
                            },
                        )

                        // The sheet is hidden before onLogOutClick runs, so it is already closing
                        // when logout starts. Choosing to stay signed in only hides it.
                        AlreadySignedBottomSheet -> LVGenericBottomSheetContent(
                            description = stringResource(CoreR.string.popup_logged_in_under_another_account),
                            primaryButtonText = stringResource(CoreR.string.log_out),
                            secondaryButtonText = stringResource(CoreR.string.mylv_lvpass_menu_disconnectfrommylv_popup_areyousure_stayloggedin),
                            onPrimaryButtonClick = {
                                bottomSheetState.hide()
                                onLogOutClick()
                            },
                            onSecondaryButtonClick = { bottomSheetState.hide() },
                        )

                        is SighCallBottomSheet -> LVGenericBottomSheetContent(
                            modifier = Modifier.heightIn(max = maxHeight),
                            description = stringResource(CoreR.string.lanmezo_disclaimer_android),
                            primaryButtonText = stringResource(CoreR.string.dr_legal_acception),
                            onPrimaryButtonClick = {
                                bottomSheetState.hide()
                                startLanmeZo(bottomSheetType.url)
                            },
                            secondaryButtonText = stringResource(CoreR.string.dr_legal_refuse),
                            onSecondaryButtonClick = onCancelLanmeZo,
                        )
                    }
                }
            }
        }
    }
}
