/*
 * Draws a full-screen onboarding overlay on a translucent accent background. A back button sits in
 * the top-start corner. Below it, a centred column holds a looping Lottie animation, a paragraph
 * and a call-to-action button. Back and the button only forward their clicks to the caller's two
 * callbacks, and this composable holds no state of its own beyond the animation.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import android.os.Build

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButton
import com.lanteren.foundation.resources.phrase.CoreR

import app.ui.remember.accentColor
import app.ui.remember.invertContentIntenseColor
/**
 * Preview with no-op back and button callbacks.
 */
@Preview
@Composable
private fun PreviewSpotlightOnBoarding() {
    LVAppDalteTiaTheme {
        SpotlightOnboarding(
            Modifier,
            {},
            {}
        )
    }
}

/**
 * Fixed size of the onboarding animation's frame.
 */
val LottieHeight = 262.dp
val LottieWidth = 234.dp

@Composable
fun SpotlightOnboarding(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onButtonClick: () -> Unit
) {
    // Loads the raw animation resource asynchronously. The composition stays null until it is
    // parsed, so the animation area is empty at first.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.animation_on_boarding)
    )
    // IterateForever loops the progress value for as long as this composable stays composed.
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever
    )
    val appDalteTiaTheme = LVAppDalteTiaTheme

    // The background alpha is 0.9 on API 31 (S) and above and 0.95 below. The clickable modifier
    // is disabled, so its empty handler is never invoked.
    Box(
        modifier = modifier
            .background(
                accentColor(appDalteTiaTheme).copy(
                    alpha = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) 0.9f else 0.95f
                )
            ).clickable(
                enabled = false,
                onClick = {}
            ),
        contentAlignment = Alignment.Center
    ) {
        // The chevron follows the layout direction: left in LTR and right in RTL, so it always
        // points toward the start edge. TopStart alignment mirrors the button's position the same
        // way.
        LVIconButton(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(
                    top = appDalteTiaTheme.spacings.spacing72,
                    start = appDalteTiaTheme.spacings.spacing16
                ),
            configuration = appDalteTiaTheme.iconButtons.secondaryInvert,
            iconRes = if (LocalLayoutDirection.current == LayoutDirection.Ltr)
                appDalteTiaTheme.icons.chevronLeft
            else
                appDalteTiaTheme.icons.chevronRight,
            onClick = onBackClick
        )

        // The Box's centre alignment places this column in the middle of the screen.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Progress is passed as a lambda, so the animation reads its per-frame value itself
            // instead of through this composable's parameters.
            LottieAnimation(
                composition,
                { progress },
                modifier = Modifier
                    .width(LottieWidth)
                    .height(LottieHeight)
            )

            Spacer(modifier = Modifier.height(appDalteTiaTheme.spacings.spacing72))

            Text(
                modifier = Modifier.padding(horizontal = appDalteTiaTheme.spacings.spacing40),
                text = stringResource(CoreR.string.spotlight_onboarding_paragraph),
                textAlign = TextAlign.Center,
                color = invertContentIntenseColor(appDalteTiaTheme),
                style = appDalteTiaTheme.typography.headingM
            )


            Spacer(modifier = Modifier.height(appDalteTiaTheme.spacings.spacing32))


            // The button's only action is the caller's onButtonClick.
            LVButton(
                configuration = appDalteTiaTheme.buttons.secondaryInvert,
                text = stringResource(CoreR.string.start_experience_cta),
                onClick = onButtonClick
            )
        }
    }
}
