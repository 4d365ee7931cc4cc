/*
 * Shows the wishlist button content in the product page top bar, cross-fading between a looping
 * Lottie loader and a static tinted icon as isLoading changes. Both states are drawn at the
 * theme's dimens24 size, so swapping between them does not change the button's footprint.
 */
package com.lanteren.android.presentation.screen.pdp.components.subcomponents

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.remember.accentColor
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanteren.android.daltetia.components.setLoaderDefaultDynamicProperties
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
fun PdpWishListTopBarButton(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    @DrawableRes iconRes: Int,
) {
    // The transition spec is remembered, so the same fade lambda is reused on each recomposition.
    // When the Boolean state flips, the new content fades in while the old content fades out.
    AnimatedContent(
        targetState = isLoading,
        transitionSpec =
            remember<AnimatedContentTransitionScope<Boolean>.() -> ContentTransform> {
                { fadeIn() togetherWith fadeOut() }
            },
        label = "WishlistLoading",
        modifier = modifier,
    ) { isLoading ->
        if (isLoading) {
            WishlistLoadingAnimation()
        } else {
            // contentDescription is null, so this icon adds no accessibility label of its own.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(LVAppDalteTiaTheme.dimens.dimens24),
                tint = accentColor(theme = LVAppDalteTiaTheme),
            )
        }
    }
}

@Composable
private fun WishlistLoadingAnimation(modifier: Modifier = Modifier) {
    // composition.value stays null until the raw animation resource has loaded. The progress
    // animator and LottieAnimation both receive that same value.
    val composition =
        rememberLottieComposition(
            LottieCompositionSpec.RawRes(LVAppDalteTiaTheme.animations.loaderDefault),
        )

    // IterateForever keeps the loader looping for as long as this composable stays in the loading
    // branch.
    val progress by animateLottieCompositionAsState(
        composition.value,
        iterations = LottieConstants.IterateForever,
    )

    LottieAnimation(
        composition = composition.value,
        progress = { progress },
        dynamicProperties = setLoaderDefaultDynamicProperties(invert = false),
        modifier = modifier.size(LVAppDalteTiaTheme.dimens.dimens24),
    )
}
