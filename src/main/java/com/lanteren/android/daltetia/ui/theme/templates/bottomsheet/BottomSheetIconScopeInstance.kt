/*
 * Draws bottom sheet icons at the fixed extra-large icon size, either by playing a Lottie
 * composition driven by the caller's animation state or by painting a drawable resource through
 * the Material 3 Icon.
 */
package com.lanteren.android.daltetia.ui.theme.templates.bottomsheet

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.lanteren.android.daltetia.ui.theme.IconSize

/**
 * Implementation of the [BottomSheetIconScope]
 */
object BottomSheetIconScopeInstance : BottomSheetIconScope {

    @Composable
    override fun AnimatedIcon(
        modifier: Modifier,
        composition: LottieComposition?,
        animationState: LottieAnimationState,
        contentScale: ContentScale
    ) {
        // Progress is passed as a function reference, so the animation reads the state's current
        // progress each time it draws rather than taking one value when this runs.
        LottieAnimation(
            composition = composition,
            progress = animationState::progress,
            modifier = modifier.size(IconSize.xl),
            contentScale = contentScale
        )
    }

    @Composable
    override fun StaticIcon(
        modifier: Modifier,
        @DrawableRes resId: Int,
        contentDescription: String?
    ) {
        // Icon tints the drawable with the current content color by default, and the extra-large
        // size is chained after the caller's modifier, so any size the caller already set takes
        // precedence.
        Icon(
            painter = painterResource(resId),
            contentDescription = contentDescription,
            modifier = modifier.size(IconSize.xl)
        )
    }
}
