/*
 * Shows a full-screen loading state built from two Lottie animations read from the app's assets. A
 * splash animation plays once across the whole box, and a small looping loader appears at the
 * bottom centre only after the splash progress reaches exactly 1.
 */
package com.lanteren.android.presentation.screen.account.lvpass.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
private fun LoaderAnimation(
    modifier: Modifier = Modifier
) {
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.Asset(
            assetName = "round_loader.json"
        )
    )

    // IterateForever makes progress wrap back to the start without end, so the loader keeps
    // spinning for as long as it stays in composition.
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = LottieConstants.IterateForever
    )

    LottieAnimation(
        modifier = modifier,
        composition = composition,
        progress = { progress },
        contentScale = ContentScale.Crop
    )

}

@Composable
fun ScreenLoadingScreen(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize(), contentAlignment = Alignment.TopStart
    ) {

        val splashscreenComposition by rememberLottieComposition(
            spec = LottieCompositionSpec.Asset(
                assetName = "splashscreen.json"
            )
        )

        // With the default single iteration, progress holds at 1 once the play ends, which is the
        // value the check below waits for.
        val splashscreenProgress by animateLottieCompositionAsState(
            splashscreenComposition
        )

        // Crop scales the animation to cover the whole box while keeping its aspect ratio, cutting
        // off whatever overflows.
        LottieAnimation(
            modifier = Modifier.fillMaxSize(),
            composition = splashscreenComposition,
            progress = { splashscreenProgress },
            contentScale = ContentScale.Crop
        )

        if (splashscreenProgress == 1f) {
            LoaderAnimation(Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing64)
                .size(LVAppDalteTiaTheme.dimens.dimens24))
        }
    }
}
