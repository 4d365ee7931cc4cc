/*
 * Builds two full-screen onboarding steps, one for location and one for notifications, on a shared
 * private layout: a background video with a centered description and one action button at the
 * bottom. Each public step reports its OnboardingStateUiModel and calls trackScreen once when it
 * enters composition. It then renders the shared layout with its own video, text and click handler
 * taken from the caller. When viewState.onboardingSteps holds more than one entry, a top-center
 * indicator shows where this step's asset type sits in that list.
 */
package com.lanteren.android.presentation.screen.onboarding.components

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.media3.exoplayer.ExoPlayer
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.withBottomScrim
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVPageNumberIndicator
import com.lanteren.android.daltetia.ui.theme.atoms.LVProgressIndicator
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.model.common.AssetVideoUiModel
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingAssetType
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingStateUiModel
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingViewState
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The video fills the Box behind a bottom scrim. The Column is aligned to the bottom center and
 * inset by safe drawing padding plus spacing24 on each side, so the text and button sit over the
 * scrim and stay clear of system bars. showContinue only picks the button label: true gives the
 * continue text, false the end text. The click is forwarded unchanged to onClick.
 */
@Composable
private fun OnboardingAuthorization(
        model: AssetVideoUiModel,
        showContinue: Boolean = true,
        @StringRes descriptionRes: Int,
        onClick: () -> Unit,
        ) {
    val context: Context = LocalContext.current
    val spacing40: Dp = LVAppDalteTiaTheme.spacings.spacing40
    Box(
            modifier = Modifier.fillMaxSize()
            ) {
        // remember builds the player once and reuses it across recompositions; without it, every
        // recomposition would construct a new LvExoPlayer and hand a different player to
        // LvVideoPlayer.
        val background: ExoPlayer = remember { LvExoPlayer(context).player }
        LvVideoPlayer(
                modifier = Modifier
                        .fillMaxSize()
                        .withBottomScrim(),
                player = background,
                url = model.url,
                placeholder = model.placeholder,
                resizeMode = 3,
                )
        Column(
                modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .safeDrawingPadding()
                        .padding(
                                start = LVAppDalteTiaTheme.spacings.spacing24,
                                end = LVAppDalteTiaTheme.spacings.spacing24
                                ),
                ) {
            // Description
            Text(
                    text = stringResource(descriptionRes),
                    modifier = Modifier
                            .padding(
                                    bottom = spacing40,
                                    )
                            .withSemanticsId("onboarding_consentDescription_text"),
                    color = LVAppDalteTiaTheme.invertContentIntenseColor(),
                    textAlign = TextAlign.Center,
                    style = LVAppDalteTiaTheme.typography.headingM,
                    )
            // Next Button
            LVButton(
                    configuration = LVAppDalteTiaTheme.buttons.primaryInvert,
                    modifier = Modifier
                            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing32)
                            .fillMaxWidth()
                            .withSemanticsId("onboarding_consentNext_button"),
                    text = stringResource(
                            if (showContinue) CoreR.string.onboarding_continue__cta
                            else CoreR.string.onboarding_end_cta
                            ),
                    onClick = { onClick() }
                    )
        }
    }
}

/**
 * Wraps empty content in the theme, so the preview shows no onboarding UI.
 */
@Preview
@Composable
private fun OnboardingAuthorizationPreview() = LVAppDalteTiaTheme { }

/**
 * LaunchedEffect keyed on Unit runs when the step enters composition, not on each recomposition.
 * The state is therefore set and the screen tracked once per visit. The button shows the continue
 * label only when the user is connected and the end label otherwise.
 */
@Composable
fun OnboardingGeolocation(
        viewState: OnboardingViewState,
        trackScreen: () -> Unit,
        onLocationAuthorisationClick: () -> Unit,
        setOnboardingState: (OnboardingStateUiModel) -> Unit,
        ) {
    LaunchedEffect(Unit) {
        setOnboardingState(OnboardingStateUiModel.GEOLOCATION)
        trackScreen()
    }
    // Position of this step in the flow. If GEOLOCATION is absent from the list, indexOfFirst
    // gives -1 and that value goes to the indicator unchanged.
    val index: Int = viewState.onboardingSteps.indexOfFirst {
        it == OnboardingAssetType.GEOLOCATION
    }
    Box(
            modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent),
            ) {
        OnboardingAuthorization(
                model = viewState.onboardingAssets.geolocationVideo,
                showContinue = viewState.isUserConnected,
                descriptionRes = CoreR.string.onboarding_logged_in_geolocalisation_description,
                onClick = onLocationAuthorisationClick
                )
        // Single-step flows get no indicator. For steps [GEOLOCATION, NOTIFICATIONS] the indicator
        // receives index 0 and count 2.
        if (viewState.onboardingSteps.size > 1) {
            OnboardingIndicator(
                    modifier = Modifier.align(Alignment.TopCenter),
                    index, viewState.onboardingSteps.size
                    )
        }
    }
}

/**
 * Wraps empty content in the theme, so the preview shows no geolocation UI.
 */
@Preview
@Composable
private fun OnboardingGeolocationPreview() = LVAppDalteTiaTheme { }

/**
 * Shows a page number and a progress bar for a step, padded down from the top and in from both
 * sides. For index 1 and count 3, the bar animates from step 1 to step 2 of 3 over 400 ms with
 * LinearOutSlowInEasing.
 */
@Composable
fun OnboardingIndicator(modifier: Modifier, index: Int, count: Int) {
    Column(
            modifier = modifier
                    .padding(top = LVAppDalteTiaTheme.spacings.spacing72)
                    .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing64),
            horizontalAlignment = Alignment.CenterHorizontally,
            ) {
        // This pager state exists only to feed the number indicator. Its initialPage is applied
        // when the state is first created, while pageCount is read through the lambda.
        val pagerState = rememberPagerState(initialPage = index, pageCount = { count })
        LVPageNumberIndicator(pagerState = pagerState)
        // The filled part is drawn at 80% alpha over a 40% alpha track of the same surface color.
        LVProgressIndicator(
                modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing16),
                fromStep = index, toStep = index + 1, totalSteps = count,
                color = LVAppDalteTiaTheme.surfaceExtraLightColor().copy(alpha = 0.8F),
                backgroundColor = LVAppDalteTiaTheme.surfaceExtraLightColor().copy(alpha = 0.4F),
                animationSpec = tween(durationMillis = 400, easing = LinearOutSlowInEasing)
                )
    }
}

/**
 * Same flow as the geolocation step, but showContinue is left at its default of true. This step's
 * button therefore always shows the continue label, whatever the connection state.
 */
@Composable
fun OnboardingNotifications(
        viewState: OnboardingViewState,
        trackScreen: () -> Unit,
        onNotificationAuthorisationClick: () -> Unit,
        setOnboardingState: (OnboardingStateUiModel) -> Unit,
        ) {
    LaunchedEffect(Unit) {
        setOnboardingState(OnboardingStateUiModel.NOTIFICATION)
        trackScreen()
    }
    // Gives -1 when NOTIFICATIONS is not in the step list, and that value is passed on to the
    // indicator.
    val index: Int = viewState.onboardingSteps.indexOfFirst {
        it == OnboardingAssetType.NOTIFICATIONS
    }
    Box(
            modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Transparent),
            ) {
        OnboardingAuthorization(
                model = viewState.onboardingAssets.notificationVideo,
                descriptionRes = CoreR.string.onboarding_logged_in_notifications_description,
                onClick = onNotificationAuthorisationClick
                )
        // As in the geolocation step, the indicator appears only when the flow has two or more
        // steps.
        if (viewState.onboardingSteps.size > 1) {
            OnboardingIndicator(
                    modifier = Modifier.align(Alignment.TopCenter),
                    index,
                    viewState.onboardingSteps.size
                    )
        }
    }
}
