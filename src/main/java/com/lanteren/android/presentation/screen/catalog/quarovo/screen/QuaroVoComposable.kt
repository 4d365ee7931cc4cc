/*
 * Shows a themed product catalog screen driven by QuaroVoViewModel, inside a Scaffold with a top
 * bar, a snackbar host and QuaroVoScreen, with a theme picker overlay drawn on top when needed.
 * The collected viewState drives rendering, and screen callbacks are forwarded to the view model
 * or the caller. Wishlist feedback from the view model is handled in one long-running effect: it
 * can start sign-in, refresh products, retry with an error snackbar, or confirm with a snackbar. A
 * local animationContext switches between the selection box and the overlay. A pending sign-in
 * request is kept across the activity result so the original wishlist tap can be replayed.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.presentation.screen.catalog.quarovo.screen

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.liveRegion
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.extensions.withSemanticsHandler
import com.lanteren.android.presentation.notification.toSnackbarVisuals
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.components.QuaroVoThemesOverlay
import com.lanteren.android.presentation.screen.catalog.quarovo.tracking.QuaroVoTrackingUiModel
import com.lanteren.android.presentation.screen.catalog.quarovo.viewmodel.QuaroVoViewModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.PLPWishlistFeedbackUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.AddedToWishlistAction
import kotlinx.coroutines.flow.collectLatest

/**
 * The catalogL3List is pushed to the view model only once, on first composition; title may be null
 * and then shows as an empty top bar title.
 */
@Composable
fun QuaroVoComposable(
    modifier: Modifier = Modifier,
    viewModel: QuaroVoViewModel,
    onBackPressed: () -> Unit,
    onHideNavBarRequested: () -> Unit,
    title: String?,
    catalogL3List: List<CategoryL3UiModel>,
    onProductClicked: (ProductShortUiModel) -> Unit,
    onOpenWishlistRequested: () -> Unit,
) {
    // Because state is a delegated property, each read inside the lambdas below fetches the
    // current value rather than the value from when the lambda was created.
    val state by viewModel.viewState.collectAsState()
    val context = LocalContext.current

    // Remembered so the snackbar queue and the visible snackbar survive recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    val hapticFeedback = LocalHapticFeedback.current

    // Keyed on Unit, so a later change to catalogL3List is not sent again.
    LaunchedEffect(Unit) {
        viewModel.updateThemeItems(catalogL3List)
    }

    // System back goes to the same onBackPressed callback as the top bar back button.
    BackHandler { onBackPressed() }

    // Starts as SelectionBox(false); switching to Overlay shows the theme overlay at the end of
    // this function and hides the screen below from accessibility.
    var animationContext by remember { mutableStateOf<ThemeAnimationContext>(ThemeAnimationContext.SelectionBox(false)) }
    // Wishlist request waiting for the user to sign in
    var pendingAuthRequest: PLPWishlistFeedbackUiModel.RequestAuth? by remember { mutableStateOf(null) }

    // The callback replays the wishlist tap only for RESULT_OK with a stored request, such as a
    // sign-in that completes.
    val authenticationLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val authRequest = pendingAuthRequest
        if (result.resultCode == Activity.RESULT_OK && authRequest != null) {
            // The wishlist tap that asked for sign-in is replayed for the same product.
            authRequest.wishlistUpdate.product.sku.let { sku ->
                viewModel.onThemeClicked(sku.id, state.trackingWishlistClickType)
            }
        }
        // Cleared on every result, so a cancelled sign-in cannot be replayed by a later result.
        pendingAuthRequest = null
    }

    // With collectLatest, a new feedback item cancels the handling of the previous one, including
    // a snackbar still waiting in showSnackbar; the steps after that call then do not run for the
    // cancelled item.
    LaunchedEffect(Unit) {
        viewModel.wishlistFeedback.collectLatest { result ->
            when (result) {
                is PLPWishlistFeedbackUiModel.RequestAuth -> {
                    // onStop is called before leaving for sign-in.
                    viewModel.onStop()
                    // Stored before launch so the result callback can find the product to replay.
                    pendingAuthRequest = result
                    val intent = AuthenticationActivity.createIntent(context, AuthenticationActivity.Routes.WELCOME_PAGE_WITH_EXIT, LoginContext.WISHLIST, TrackingAuthOrigin.WISHLIST)
                    authenticationLauncher.launch(intent)
                }

                is PLPWishlistFeedbackUiModel.UpdateItems -> viewModel.updateProducts(result.updatedWishlist)

                is PLPWishlistFeedbackUiModel.Error -> {
                    // Retry is requested first because showSnackbar suspends until the snackbar is
                    // dismissed.
                    viewModel.retry()
                    snackbarHostState.showSnackbar(result.notification.toSnackbarVisuals(context, LVColorScheme.DEFAULT))
                }

                is PLPWishlistFeedbackUiModel.Message -> {
                    // Only an AddedToWishlistAction message triggers haptics, success tracking and
                    // the open-wishlist navigation; other messages only show the snackbar.
                    val isOpenWishListAction = result.notification.action is AddedToWishlistAction

                    if (isOpenWishListAction) {
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                        // If no updated product is present, orEmpty supplies the sku used for
                        // tracking.
                        val sku = SkuIdUiModel.orEmpty(state.currentUpdatedProduct?.product?.sku)
                        viewModel.trackView(QuaroVoTrackingUiModel.AddToWishlistSuccessEvent(sku))
                    }

                    // showSnackbar returns ActionPerformed only when the user taps the snackbar
                    // action; navigation also requires the added-to-wishlist action.
                    if (snackbarHostState.showSnackbar(result.notification.toSnackbarVisuals(context, LVColorScheme.DEFAULT)) == SnackbarResult.ActionPerformed && isOpenWishListAction) {
                        onOpenWishlistRequested()
                    }
                    // Runs only after the snackbar has closed, because the call above suspends
                    // until then.
                    viewModel.onStart()
                }
            }
        }
    }

    val changeGridVocalizationEnabled by viewModel.changeGridVocalizationEnabled.collectAsState()
    val changeThemeVocalizationEnabled by viewModel.changeThemeVocalizationEnabled.collectAsState()

    // Asks the host once, on entry, to hide the navigation bar.
    LaunchedEffect(Unit) {
        onHideNavBarRequested()
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            if (state.hasSeenTutorials) {
                // The top bar is shown only once tutorials have been seen, so a tutorial appears
                // without it.
                LVStandardTopBar(
                    title = title.orEmpty(),
                    onBackClick = onBackPressed,
                )
            }
        },
        snackbarHost = {
            LVSnackbar(
                Modifier.withSemanticsHandler(
                    properties = {
                        if (snackbarHostState.currentSnackbarData != null) {
                            // The live region is set only while a snackbar is showing, so screen
                            // readers announce it politely without interrupting.
                            liveRegion = LiveRegionMode.Polite
                        }
                    },
                ),
                snackbarHostState,
            )
        },
    ) { paddingValues ->
        QuaroVoScreen(
            modifier = Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .conditional(animationContext is ThemeAnimationContext.Overlay) {
                    // While the overlay is open, the screen underneath is removed from
                    // accessibility so that focus stays on the overlay.
                    Modifier.withSemanticsHandler(properties = { hideFromAccessibility() })
                },
            viewState = state,
            themeAnimationContext = animationContext,
            hasTutorial = !state.hasSeenTutorials,
            isTablet = LocalConfiguration.current.smallestScreenWidthDp >= 600,
            onUpdateGridModeRequested = viewModel::setGridMode,
            onUpdateL3Requested = viewModel::onThemeIdSelected,
            onUpdateWishlistStatusRequested = { sku, clickType -> viewModel.onThemeClicked(sku.id, clickType) },
            onWishlistAnimationUpdated = viewModel::setThemeItemFavorite,
            onTutorialExploreClicked = {
                viewModel.trackView(QuaroVoTrackingUiModel.TutorialExploreClickedEvent)
                viewModel.onBackPressed()
            },
            onExitTutorialClicked = {
                viewModel.trackView(QuaroVoTrackingUiModel.TutorialCloseClickedEvent)
                viewModel.onBackPressed()
            },
            onLoadNextThemeRequested = viewModel::retry,
            onLoadMoreItemRequested = viewModel::refresh,
            onDisplayThemeOverlayRequested = {
                viewModel.trackView(QuaroVoTrackingUiModel.ChangeThemeButtonClickedEvent)
                animationContext = ThemeAnimationContext.Overlay(true)
            },
            onUpdateThemeAnimationContextRequested = { animationContext = it },
            onUpdateResetGridPositionRequested = {},
            onProductClicked = { product, _ ->
                // The click is tracked before navigation.
                viewModel.trackView(QuaroVoTrackingUiModel.ProductClickedEvent(product.sku))
                onProductClicked(product)
            },
            onTrackChangeGridLayout = { viewModel.trackView(QuaroVoTrackingUiModel.ChangeLayoutButtonClickedEvent(it)) },
            onTrackPinchOut = { viewModel.trackView(QuaroVoTrackingUiModel.ChangeLayoutPinchOutEvent(it)) },
            onTrackPinchIn = { viewModel.trackView(QuaroVoTrackingUiModel.ChangeLayoutPinchInEvent(it)) },
        )
    }

    // Copied into a local val because a delegated var cannot be smart cast to Overlay.
    val currentAnimationContext = animationContext
    if (currentAnimationContext is ThemeAnimationContext.Overlay) {
        val currentTheme = state.currentTheme
        // No overlay is drawn without a current theme, even when the context is Overlay.
        if (currentTheme != null) {
            val allThemes = state.allThemes
            // The capsule height is dimens48 and the overlap is spacing16, both taken from the app
            // theme.
            val itemHeight = LVAppDalteTiaTheme.dimens.dimens48
            val horizontalSpacing = LVAppDalteTiaTheme.spacings.spacing16
            // Picking a theme calls setThemeFavorite with false and then returns to
            // SelectionBox(false), which closes the overlay and makes the screen below accessible
            // again.
            QuaroVoThemesOverlay(
                currentTheme = currentTheme,
                themes = allThemes,
                overlap = horizontalSpacing,
                themeAnimationContext = currentAnimationContext,
                capsuleSize = itemHeight,
                onNewThemeSelected = { theme ->
                    viewModel.setThemeFavorite(theme, false)
                    animationContext = ThemeAnimationContext.SelectionBox(false)
                },
            )
        }
    }
}
