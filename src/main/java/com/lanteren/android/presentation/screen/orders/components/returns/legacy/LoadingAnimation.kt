/*
 * Shows two Lottie animations loaded from bundled JSON assets: a spinner that loops for as long as
 * it stays in composition, and a success mark that plays once. Each composable loads its
 * composition, drives progress through animateLottieCompositionAsState and reads that progress
 * inside a lambda, so frame changes reach only the drawing and not the whole composable.
 */
package com.lanteren.android.presentation.screen.orders.components.returns.legacy

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
fun LoadingAnimation() {
    // The delegated composition stays null until the asset has been parsed, and nothing is drawn
    // until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset(LOADER_ANIMATION_ASSET))

    val animationState = animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)

    LottieAnimation(
        composition = composition,
        progress = { animationState.progress },
        modifier = Modifier.size(LVAppDalteTiaTheme.dimens.dimens71)
    )
}

@Composable
fun SuccessAnimation(modifier: Modifier) {
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset(SUCCESS_ANIMATION_ASSET))

    // With the default iteration count the animation plays once and then holds its final frame.
    val animationState = animateLottieCompositionAsState(composition)

    LottieAnimation(
        composition = composition,
        progress = { animationState.progress },
        modifier = modifier
            .size(LVAppDalteTiaTheme.dimens.dimens71),
        contentScale = ContentScale.Crop
    )

}

private const val LOADER_ANIMATION_ASSET = "loader_spinning_circle.json"
private const val SUCCESS_ANIMATION_ASSET = "success_checkmark.json"
