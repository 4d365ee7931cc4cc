package com.lanteren.android.daltetia.ui.theme.templates.bottomsheet

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimationState

/**
 * Provides icon composables scoped within the bottom sheet content
 */
interface BottomSheetIconScope {

    /**
     * Renders an animated Lottie icon with fixed size.
     *
     * @param modifier Modifier to be applied to the animation.
     * @param composition The Lottie composition to render, or null.
     * @param animationState The Lottie animation state that supplies the progress.
     * @param contentScale How the animation should be scaled within its bounds.
     */
    @Composable
    fun AnimatedIcon(
        modifier: Modifier,
        composition: LottieComposition?,
        animationState: LottieAnimationState,
        contentScale: ContentScale
    )

    /**
     * Renders a static icon using a drawable resource.
     *
     * @param modifier Modifier to be applied to the icon.
     * @param resId The resource ID of the drawable to display.
     * @param contentDescription Text used by accessibility services to describe what this icon represents.
     */
    @Composable
    fun StaticIcon(
        modifier: Modifier,
        @DrawableRes resId: Int,
        contentDescription: String?
    )
}
