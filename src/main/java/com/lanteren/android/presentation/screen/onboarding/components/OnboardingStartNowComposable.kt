/*
 * Builds the onboarding start screen: a full-screen background, either a static drawable or an
 * autoplaying video taken from the view state's login video asset, with a column of text and a
 * button layered on top. When the screen enters composition it reports the START step and then
 * calls the tracking callback. The column puts a scrolling category marquee at the top and pushes
 * a welcome text and a primary button to the bottom. The button forwards clicks to
 * onAuthorizationClick, and the two texts and the button carry semantics ids.
 */
package com.lanteren.android.presentation.screen.onboarding.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.MarqueeAnimationMode
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import app.ui.remember.invertContentIntenseColor
import com.lanteren.android.daltetia.ui.theme.withBottomScrim
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.compose.LvExoPlayer
import com.lanteren.android.presentation.compose.LvVideoPlayer
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingStateUiModel
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingAssets
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingViewState
import com.lanteren.foundation.resources.phrase.CoreR
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme as Theme

/**
 * Screen Composable for Onboarding Login.
 *
 * Displays a welcome page with onboarding assets, including a video player,
 * or a fallback image when [OnboardingViewState.displayFallbackLoginImage] is set. The screen includes
 * descriptive text and a call-to-action button for user authorization. Utilizes various design and
 * theming components for custom styling.
 *
 * @param viewState The view state
 * @param trackScreen Function to track screen usage.
 * @param onAuthorizationClick Callback invoked when the user clicks the authorization button.
 * @param setOnboardingState Callback used to report the current onboarding step.
 */
@Composable
fun OnboardingStartNowComposable(
    viewState: OnboardingViewState,
    trackScreen: () -> Unit,
    onAuthorizationClick: () -> Unit,
    setOnboardingState: (OnboardingStateUiModel) -> Unit
) {
    // The Unit key makes this effect run once each time the screen enters composition, not on
    // every recomposition, so the step is reported and tracked once per visit, with the step set
    // before tracking.
    LaunchedEffect(Unit) {
        setOnboardingState(OnboardingStateUiModel.START)
        trackScreen()
    }

    // Children draw in order, so the background image or video comes first and the Column is
    // painted over it; clipping keeps the cropped media and the marquee inside the screen bounds.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clipToBounds(),
        contentAlignment = Alignment.TopStart
    ) {
        // The flag alone picks the background, and the video assets are not read at all on the
        // image path.
        if (viewState.displayFallbackLoginImage) {
            Image(
                painter = painterResource(R.drawable.onboarding_start_now),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .withBottomScrim(),
                contentScale = ContentScale.Crop
            )
        } else {
            // The context is read in composition because remember's lambda cannot read composition
            // locals.
            val context = LocalContext.current
            // Remembering keeps one player instance across recompositions; without it each
            // recomposition would build a new player. The player is created only while the video
            // branch is shown.
            val player = remember { LvExoPlayer(context) }
            // The video fills the screen and is cropped like the fallback image, so both
            // backgrounds are laid out the same way under the overlay.
            LvVideoPlayer(
                modifier = Modifier
                    .fillMaxSize()
                    .withBottomScrim(),
                player = player.player,
                url = with(viewState.onboardingAssets.logInVideo) { url },
                autoPlay = true,
                placeholder = viewState.onboardingAssets.logInVideo.placeholder,
                contentScale = ContentScale.Crop,
                resizeMode = 4
            )
        }
        // safeDrawingPadding applies only to the overlay, so the background still fills the whole
        // screen while the text and button stay clear of the system bars and cutouts.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .safeDrawingPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With Int.MAX_VALUE iterations the marquee scrolls effectively without end. Each
            // slash in the string becomes three spaces, so "A/B" is shown as "A   B".
            Text(
                modifier = Modifier
                    .basicMarquee(
                        iterations = Int.MAX_VALUE,
                        animationMode = MarqueeAnimationMode.Immediately,
                        spacing = MarqueeSpacing(LVAppDalteTiaTheme.spacings.spacing32),
                        velocity = 60.dp
                    )
                    .padding(
                        top = LVAppDalteTiaTheme.spacings.spacing24,
                        bottom = 96.dp
                    )
                    .withSemanticsId("onboardingStart_categories_view"),
                text = stringResource(CoreR.string.onboarding_carousel_category_description).replace("/", "   "),
                color = LVAppDalteTiaTheme.invertContentIntenseColor,
                style = LVAppDalteTiaTheme.typography.headingM
            )
            // The weighted spacer takes all free height, pinning the marquee to the top and the
            // description and button to the bottom.
            Spacer(modifier = Modifier.weight(1F))
            // Horizontal padding plus fillMaxWidth give the centred welcome text the same width as
            // the button below it.
            Text(
                modifier = Modifier
                    .padding(
                        start = LVAppDalteTiaTheme.spacings.spacing24,
                        top = LVAppDalteTiaTheme.spacings.spacing80,
                        end = LVAppDalteTiaTheme.spacings.spacing24,
                        bottom = LVAppDalteTiaTheme.spacings.spacing40
                    )
                    .fillMaxWidth()
                    .withSemanticsId("onboardingStart_description_text"),
                text = stringResource(CoreR.string.onboarding_welcome_description),
                color = LVAppDalteTiaTheme.invertContentIntenseColor,
                textAlign = TextAlign.Center,
                style = LVAppDalteTiaTheme.typography.headingM
            )
            // The inverted primary style matches the inverted text colour used over the media
            // background.
            LVButton(
                modifier = Modifier
                    .padding(
                        start = LVAppDalteTiaTheme.spacings.spacing24,
                        end = LVAppDalteTiaTheme.spacings.spacing24,
                        bottom = LVAppDalteTiaTheme.spacings.spacing32
                    )
                    .fillMaxWidth()
                    .withSemanticsId("onboardingStart_description_button"),
                configuration = Theme.buttons.primaryInvert,
                text = stringResource(CoreR.string.onboarding_start_cta),
                onClick = onAuthorizationClick
            )
        }
    }
}

/**
 * The preview sets the fallback flag, so it draws the static image and never creates a video
 * player.
 */
@Preview
@Composable
private fun OnboardingComposablePreview() {
    LVAppDalteTiaTheme {
        OnboardingStartNowComposable(
            viewState = OnboardingViewState(
                onboardingAssets = OnboardingAssets(),
                displayFallbackLoginImage = true
            ),
            trackScreen = {},
            onAuthorizationClick = {},
            setOnboardingState = {}
        )
    }
}
