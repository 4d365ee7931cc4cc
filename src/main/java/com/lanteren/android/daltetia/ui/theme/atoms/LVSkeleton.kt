/*
 * Draws pulsing placeholder blocks that stand in for loading images, titles and body text. Each
 * public shape clips and sizes the caller's modifier and passes it to one internal composable.
 * That composable picks the default or invert configuration and fills its box with a color that
 * animates back and forth between the configuration's strong and soft colors. Placeholders that
 * share one InfiniteTransition pulse in step, while each one that uses the default parameter
 * creates its own transition. A debug view prints the default configuration's timings.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.runtime.Immutable

import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationSkeleton
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.LVTokenProviderNotBindException

/**
 * Holds one skeleton configuration per color scheme, and LVSkeletonInternal chooses between them.
 */
@Immutable
data class LVSkeleton(
    val default: ConfigurationSkeleton,
    val invert: ConfigurationSkeleton,
)

/**
 * The default factory throws LVTokenProviderNotBindException with the class's simple name. Reading
 * this local without a provider therefore fails instead of falling back to some values.
 */
val LocalLVSkeleton: ProvidableCompositionLocal<LVSkeleton> = staticCompositionLocalOf<LVSkeleton> {
    throw LVTokenProviderNotBindException(LVSkeleton::class.java.simpleName)
}

/**
 * Clips to radius4, then sizes by width/height ratio. For example, 200dp wide with aspectRatio
 * 1.5f gives about 133dp of height, and the default 1f gives a square.
 */
@Composable
fun LVSkeletonImage(
    modifier: Modifier = Modifier,
    aspectRatio: Float = 1f,
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
    transition: InfiniteTransition = rememberInfiniteTransition(""),
) {
    LVSkeletonInternal(
        modifier = modifier.clip(LVAppDalteTiaTheme.shapes.radius4)
            .aspectRatio(aspectRatio),
        scheme = scheme,
        transition = transition,
    )
}

@Preview
@Composable
private fun LVSkeletonImagePreview() {
    LVAppDalteTiaTheme {
        LVSkeletonImage()
    }
}

/**
 * Uses a fixed dimens16 height with radius4 corners, and the width comes from the caller's
 * modifier.
 */
@Composable
fun LVSkeletonTitle(
    modifier: Modifier = Modifier,
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
    transition: InfiniteTransition = rememberInfiniteTransition(""),
) {
    LVSkeletonInternal(
        modifier = modifier.clip(LVAppDalteTiaTheme.shapes.radius4)
            .height(LVAppDalteTiaTheme.dimens.dimens16),
        scheme = scheme,
        transition = transition,
    )
}

@Preview
@Composable
private fun LVSkeletonTitlePreview() {
    LVAppDalteTiaTheme {
        LVSkeletonTitle()
    }
}

/**
 * Thinner than the title: dimens8 high with the smaller radius2 corners.
 */
@Composable
fun LVSkeletonBody(
    modifier: Modifier = Modifier,
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
    transition: InfiniteTransition = rememberInfiniteTransition(""),
) {
    LVSkeletonInternal(
        modifier = modifier
            .clip(LVAppDalteTiaTheme.shapes.radius2)
            .height(LVAppDalteTiaTheme.dimens.dimens8),
        scheme = scheme,
        transition = transition,
    )
}

@Preview
@Composable
private fun LVSkeletonBodyPreview() {
    LVAppDalteTiaTheme {
        LVSkeletonBody()
    }
}

@Composable
private fun LVSkeletonInternal(
    modifier: Modifier = Modifier,
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
    transition: InfiniteTransition,
) {
    val skeletonConfig = when (scheme) {
        LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.skeleton.default
        LVColorScheme.INVERT -> LVAppDalteTiaTheme.skeleton.invert
    }

    // The returned State changes every animation frame, but it is only read inside the draw lambda
    // below.
    val colorState = getColorTransition(skeletonConfig, transition)

    // Reading colorState.value in the draw phase means each frame only redraws the rectangle
    // instead of recomposing. Keying remember on the State object reuses the lambda for as long as
    // the same State is returned.
    Box(modifier = modifier.drawBehind(remember(colorState) {
        { drawRect(colorState.value) }
    }))
}

/**
 * Each pass waits animationDelay, then eases from strongColor to softColor over animationDuration.
 * Reverse makes the next pass run back to strongColor. For example, 1000 ms with no delay takes
 * 2000 ms from strong to soft and back.
 */
@Composable
private fun getColorTransition(
    skeletonConfig: ConfigurationSkeleton,
    transition: InfiniteTransition,
): State<Color> = transition.animateColor(
    initialValue = skeletonConfig.strongColor,
    targetValue = skeletonConfig.softColor,
    animationSpec = infiniteRepeatable(
        animation = tween(
            durationMillis = skeletonConfig.animationDuration,
            delayMillis = skeletonConfig.animationDelay,
            easing = skeletonConfig.animationEasing,
        ),
        repeatMode = RepeatMode.Reverse,
    ),
    label = "Colour animation",
)

/**
 * Emits two Text lines with no container of its own, so the caller's layout arranges them. Only
 * the default configuration's duration and delay are shown, in milliseconds.
 */
@Composable
fun LVSkeletonDebugDataView() {
    Text(
        text = "animation duration: ${LVAppDalteTiaTheme.skeleton.default.animationDuration} ms",
        modifier = Modifier.padding(start = LVAppDalteTiaTheme.spacings.spacing16)
    )
    Text(
        text = "animation delay: ${LVAppDalteTiaTheme.skeleton.default.animationDelay} ms",
        modifier = Modifier.padding(start = LVAppDalteTiaTheme.spacings.spacing16)
    )
}
