/*
 * Shows the store mode welcome flow. It shows a loading view while the first load runs or token
 * validity is unknown, a welcome screen when the token is valid, and an expired screen otherwise.
 * The welcome screen draws a store video or image behind a greeting and a single button. Tapping
 * the button records an activation and animates its width from collapsedButtonSize down to the
 * theme's dimens60. When that shrink ends, the screen either retries after an error or, on
 * success, fades to a loading overlay and navigates to store mode home two seconds later; whenever
 * loading finishes, the button widens again.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.activity.compose.BackHandler
import androidx.annotation.OptIn
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.withHalfBlackGradient
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.FloatingTopBarStyle
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVFloatingTopBar
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.extensions.validUrlOrNull
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.loading.LoadingMode
import com.lanteren.android.presentation.loading.LvLoadingWithEnterExitAnimation
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeTrackingUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.common.StoreModeRmsAction
import kotlinx.coroutines.delay
import app.ui.remember.invertContentIntenseColor

/**
 * Width the button animates to whenever isButtonExpanded is false, and therefore also its starting
 * width, since the flag starts false.
 */
val collapsedButtonSize: Dp = 296.dp

@Composable
fun StoreModeWelcomeComposable(
    storeModeViewModel: StoreModeViewModel,
    onStoreModeClosed: () -> Unit,
    navigateToStoreModeHome: () -> Unit,
) {
    // Kept as a State holder as well as delegated into state, because StoreModeRmsAction below
    // takes the holder itself rather than a snapshot value.
    val stateHolder = storeModeViewModel.viewState.collectAsState()
    val state by stateHolder

    // Keyed on Unit, so the welcome-screen event is sent once when this composable enters
    // composition, not on each recomposition.
    LaunchedEffect(Unit) {
        storeModeViewModel.trackEvent(StoreModeTrackingUiModel.WelcomeScreen)
    }

    // A null isTokenStillValid means validity is not yet known, so it is handled like the first
    // load; true shows the welcome screen and false falls through to the expired screen.
    if (state.isFirstLoading || state.isTokenStillValid == null) {
        LvLoadingWithEnterExitAnimation(
            modifier = Modifier.fillMaxSize(),
            visible = true,
            mode = LoadingMode.DarkMode,
            onBackClick = onStoreModeClosed,
        )
    }else if (state.isTokenStillValid == true ) {
        // Each activation tap builds a new StoreModeRmsAction and invokes it at once.
        StoreModeWelcomeScreen(
            storeModeViewState = state,
            exitStoreMode = onStoreModeClosed,
            navigateToStoreModeHome = navigateToStoreModeHome,
            onRetryClick = storeModeViewModel::refresh,
            onTrackStoreModeActivation = { StoreModeRmsAction(stateHolder, storeModeViewModel).invoke() },
        )
    } else {
        StoreModeExpiredComposable(
            onCloseClick =  onStoreModeClosed
        )
    }
}

@OptIn(UnstableApi::class)
@Composable
fun StoreModeWelcomeScreen(
    storeModeViewState: StoreModeViewState,
    exitStoreMode: () -> Unit,
    navigateToStoreModeHome: () -> Unit,
    onRetryClick: () -> Unit,
    onTrackStoreModeActivation: () -> Unit,
) {
    val context = LocalContext.current
    val dimens = LVAppDalteTiaTheme
    // Serves as the button's fixed height and as its width in the expanded state, so the expanded
    // button is as wide as it is tall.
    val defaultButtonSize = dimens.dimens.dimens60

    val isButtonExpanded  = remember { mutableStateOf(false) }
    // Example: at rest the flag is false and the width is 296dp; a tap sets it true and the width
    // moves to dimens60 over 1000 ms, passing through intermediate values on the way.
    val buttonSize by animateDpAsState(
        targetValue = if (isButtonExpanded.value) defaultButtonSize else collapsedButtonSize,
        animationSpec = tween(1000),
        label = "StoreMode button animation",
    )
    val startAnimation by remember{
        derivedStateOf{ isButtonExpanded.value && buttonSize != collapsedButtonSize }
    }

    // showCta starts the hand-off to the home screen, while isCtaVisible only switches the button
    // between its icon and its text.
    val showCta = remember { mutableStateOf(false) }
    val isCtaVisible = remember { mutableStateOf(false) }

    // Runs on first composition and whenever loading or error flips. Once loading is over, the
    // button widens back and, 450 ms later, its text replaces the icon, so a finished retry or
    // failed load leaves the button ready to tap again.
    LaunchedEffect(storeModeViewState.isLoading, storeModeViewState.isError) {
        if (!storeModeViewState.isLoading) {
            isButtonExpanded.value = false
            delay(450L)
            isCtaVisible.value = false
        }
    }

    // Restarts on every animated width value but acts only when the width equals
    // defaultButtonSize, that is, when the shrink has finished. Success sets showCta, and an error
    // triggers the retry. While still loading nothing happens here; the effect above resets the
    // button once loading ends.
    LaunchedEffect(buttonSize) {
        if (buttonSize == defaultButtonSize) {
            if (!storeModeViewState.isLoading && !storeModeViewState.isError) {
                showCta.value = true
            }
            if (storeModeViewState.isError) {
                onRetryClick()
            }
        }
    }

    // Navigation fires 2000 ms after showCta turns true, after the 500 ms content fade-out and
    // overlay fade-in below have completed.
    LaunchedEffect(showCta.value) {
        if (showCta.value == true) {
            delay(2000L)
            navigateToStoreModeHome()
        }
    }

    // System back exits store mode, the same action as the top bar's close button and the
    // overlay's back action.
    BackHandler(onBack = exitStoreMode)

    Scaffold(
        topBar = {
            LVFloatingTopBar(
                onNavigationClick = exitStoreMode,
                style = FloatingTopBarStyle.Close,
                navigationIconContentDescription = stringResource(CoreR.string.alt_close),
            )
        },
        containerColor = Color.Transparent,
    ) { innerPadding ->

        AnimatedVisibility(
            visible = !storeModeViewState.isFirstLoading && !showCta.value,
            enter = fadeIn(),
            exit = fadeOut(animationSpec = tween(500)),
        ) {
            // This whole block fades out over 500 ms as soon as showCta turns true, while the
            // overlay at the end fades in.
            val storeAsset = storeModeViewState.storeModeUiModel.storeAsset
            val isError = storeModeViewState.isError
            val isLoading = storeModeViewState.isLoading

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .withHalfBlackGradient(),
            ) {
                // While loading or after an error, the bundled placeholder is drawn instead of the
                // store asset.
                if (isError || isLoading) {
                    Image(
                        modifier = Modifier.fillMaxSize(),
                        painter = painterResource(R.drawable.store_mode_placeholder),
                        contentDescription = "store mode placeholder",
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    // A valid video URL takes precedence over the image; if neither URL passes
                    // validUrlOrNull, no media is drawn and only the gradient box remains.
                    val videoUrl = storeAsset?.video?.url.validUrlOrNull()

                    if (videoUrl != null) {
                        // Remembered so the same player instance is reused across recompositions
                        // instead of being rebuilt.
                        val player = remember { LvExoPlayer(context).player }
                        LvVideoPlayer(
                            modifier = Modifier.fillMaxSize(),
                            player = player,
                            url = videoUrl,
                            aspectRatio = 0.5625f,
                            placeholder = storeAsset?.video?.placeholder.validUrlOrNull(),
                            showControls = false,
                            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
                        )
                    } else {
                        val imageUrl = storeAsset?.image?.url.validUrlOrNull()
                        if (imageUrl != null) {
                            ImageLoader(
                                modifier = Modifier.fillMaxSize(),
                                data = ImageData(imageUrl),
                                scale = ContentScale.Crop,
                            )
                        }
                    }
                }
            }

            // Raises the column above the scaffold's bottom inset plus spacing72.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = dimens.spacings.spacing72 + innerPadding.calculateBottomPadding()),
            ) {
                Column(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The greeting and store name are hidden during loading and errors, leaving
                    // only the button.
                    if (!isError && !isLoading) {
                        val typography = dimens.typography

                        // With a first name, the connected title is formatted with it; a null name
                        // falls back to the disconnected title.
                        val welcomeTitle = storeModeViewState.storeModeUiModel.userFirstName?.let { firstName ->
                            stringResource(CoreR.string.store_mode_welcome_screen_title_connected, firstName)
                        } ?: stringResource(CoreR.string.store_mode_welcome_screen_title_disconnected)

                        Text(
                            text = welcomeTitle,
                            modifier = Modifier.padding(bottom = dimens.spacings.spacing8),
                            color = LVAppDalteTiaTheme.invertContentIntenseColor(),
                            textAlign = TextAlign.Center,
                            style = typography.headingL,
                        )

                        Text(
                            text = storeModeViewState.storeModeUiModel.storeName,
                            modifier = Modifier.padding(bottom = dimens.spacings.spacing56),
                            color = LVAppDalteTiaTheme.invertContentIntenseColor(),
                            textAlign = TextAlign.Center,
                            style = dimens.typography.headingL,
                        )
                    }

                    val cta = stringResource(CoreR.string.store_mode_welcome_screen_cta)
                    val retry = stringResource(CoreR.string.button_try_again)

                    // Width follows the animation while height stays fixed. Icon and text
                    // visibility are always opposite, both driven by isCtaVisible.
                    StoreModeButton(
                        modifier = Modifier
                            .width(buttonSize)
                            .height(defaultButtonSize),
                        text = cta,
                        errorText = retry,
                        isLoading = storeModeViewState.isLoading,
                        showIcon = isCtaVisible.value,
                        showText = !isCtaVisible.value,
                        isError = storeModeViewState.isError,
                        onButtonClick = {
                            if (!isButtonExpanded.value) {
                            // The enclosing guard makes taps during or after the shrink do
                            // nothing, so activation is tracked once per expansion, until the
                            // loading effect resets the flag.
                            onTrackStoreModeActivation()
                            isButtonExpanded.value = true
                            isCtaVisible.value = true
                            }
                        },
                        iconDuration = 500,
                        textDuration = 600,
                    )
                }
            }
        }

        AnimatedVisibility(
            visible = showCta.value,
            enter = fadeIn(animationSpec = tween(500)),
            exit = fadeOut(),
        ) {
            // Full-screen dark loading shown during the two-second wait before navigating home;
            // its back action exits store mode.
            LvLoadingWithEnterExitAnimation(
                modifier = Modifier.fillMaxSize(),
                visible = showCta.value,
                mode = LoadingMode.DarkMode,
                onBackClick = exitStoreMode,
            )
        }
    }
}

/**
 * Renders the success state with a first name, so the connected title, store name and wide button
 * appear; all callbacks are no-ops.
 */
@Preview
@Composable
private fun StoreModeWelcomeScreenPreview() {
    LVAppDalteTiaTheme {
        StoreModeWelcomeScreen(
            storeModeViewState = StoreModeViewState(
                isFirstLoading = false,
                isLoading = false,
                isError = false,
                storeModeUiModel = StoreModeUiModel(userFirstName = "User first name"),
                isTokenStillValid = true,
            ),
            exitStoreMode = {},
            navigateToStoreModeHome = {},
            onRetryClick = {},
            onTrackStoreModeActivation = {},
        )
    }
}
