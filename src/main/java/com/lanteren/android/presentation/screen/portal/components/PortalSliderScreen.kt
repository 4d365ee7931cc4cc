/*
 * Renders the portal slider screen from a single PortalViewState. A Scaffold holds a floating
 * close bar and a snackbar host, and its body shows PortalSliderComponent only while
 * viewState.portal is non-null. A full-screen loading/error overlay is drawn on top. The screen
 * keeps no state of its own: the caller owns the view state and the snackbar host, and every user
 * action goes out through the callback parameters.
 */
package com.lanteren.android.presentation.screen.portal.components

import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.FloatingTopBarStyle
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVFloatingTopBar
import com.lanteren.android.presentation.compose.components.PagerParallaxFactor
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.loading.LvLoadingWithEnterExitAnimation
import com.lanteren.android.presentation.screen.portal.PortalSwipeType
import com.lanteren.android.presentation.screen.portal.models.PortalViewState
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Maps view-state flags onto component parameters one-to-one. The close click calls onHitCtaPortal
 * before onClose, so tracking is sent before the caller leaves the screen.
 */
@Composable
internal fun PortalSliderScreen(
    viewState: PortalViewState,
    snackbarHostState: SnackbarHostState,
    trackEnterScreen: () -> Unit,
    trackPortalSwipe: (PortalSwipeType) -> Unit,
    onCtaClicked: (ValmeFenUiModel) -> Unit,
    onHitCtaPortal: () -> Unit,
    onSoundButtonClick: () -> Unit,
    onClose: () -> Unit,
) {
    // Keyed on Unit, so trackEnterScreen runs once when the screen enters composition, not on each
    // recomposition. It fires again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        trackEnterScreen()
    }

    // With contentWindowInsets zeroed, innerPadding holds no system-bar insets. The content
    // applies only its start, end and bottom sides and leaves out the top, so the slides run up
    // under the floating close bar. When viewState.portal is null the body stays empty and only
    // the bar, snackbar and overlay are drawn.
    Scaffold(
        topBar = {
            LVFloatingTopBar(
                style = FloatingTopBarStyle.Close,
                navigationIconContentDescription = stringResource(CoreR.string.closeAltLabel),
                onNavigationClick = { onHitCtaPortal(); onClose() },
            )
        },
        contentWindowInsets = WindowInsets.zeroInsets(),
        snackbarHost = {
            LVSnackbar(
                modifier = Modifier
                    .navigationBarsPadding(),
                snackbarHostState = snackbarHostState,
            )
        },
    ) { innerPadding ->
        viewState.portal?.let { portal ->
            PortalSliderComponent(
                modifier = Modifier
                    .padding(
                        start = innerPadding.calculateStartPadding(layoutDirection = LocalLayoutDirection.current),
                        end = innerPadding.calculateEndPadding(layoutDirection = LocalLayoutDirection.current),
                        bottom = innerPadding.calculateBottomPadding(),
                    ),
                portal = portal,
                isVisible = viewState.isSoundOn,
                isSoundEnabled = viewState.soundManuallySet,
                parallaxFactor = PagerParallaxFactor.StrongParallax,
                trackPortalSwipe = trackPortalSwipe,
                onSoundButtonClick = onSoundButtonClick,
                onSlideCtaClicked = onCtaClicked,
                showPagerButtons = viewState.isNavigationSimplified,
                // Slides play on their own unless auto-play is turned off; enhanced contrast puts
                // a panel behind the texts.
                isCoverVisible = !viewState.isAutoPlayDisabled,
                isCoverLarge = viewState.isContrastEnhanced,
            )
        }
    }

    // Drawn after the Scaffold, so it sits above it in z-order. An error keeps this overlay
    // active (isError stays true) so the error screen is shown in its place.
    LvLoadingWithEnterExitAnimation(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        visible = viewState.isLoading || viewState.isError, //Show error screen in loading screen
        enabled = viewState.isError,
        onBackClick = onClose,
    )
}

/**
 * Preview with a default PortalViewState and no-op callbacks. Whether the slider, the overlay or
 * both appear depends on that default's portal, isLoading and isError values.
 */
@Composable
@Preview
private fun PortalSliderScreenPreview() {
    LVAppDalteTiaTheme {
        PortalSliderScreen(
            viewState = PortalViewState(),
            snackbarHostState = remember { SnackbarHostState() },
            trackEnterScreen = {},
            trackPortalSwipe = {},
            onSoundButtonClick = {},
            onClose = {},
            onCtaClicked = {},
            onHitCtaPortal = {},
        )
    }
}
