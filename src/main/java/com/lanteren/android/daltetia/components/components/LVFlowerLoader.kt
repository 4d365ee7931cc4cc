/*
 * Plays a brand Lottie animation whose look is set by a style, and lets a caller move it from a
 * waiting loop to a resting frame at half progress. The composition comes from a raw resource
 * chosen by the theme, and the dynamic properties come from the style. A LaunchedEffect keyed on
 * the composition and on enabled drives one shared LottieAnimatable, while LottieAnimation draws
 * whatever progress that animatable holds. Each change of either key cancels the running
 * animation, and the next run starts from the progress already reached.
 */
package com.lanteren.android.daltetia.components.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanteren.android.daltetia.components.setLoaderBrandDynamicProperties
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * Brand flower loader. Loops forever while [enabled] is false; once enabled, the animation
 * runs to its half-way point and stays there.
 */
@Composable
fun LVFlowerLoader(modifier: Modifier = Modifier, style: LVFlowerLoaderStyle = LVFlowerLoaderStyle.LIGHT_BACKGROUND, enabled: Boolean = false) {
    val loaderBrand = LVAppDalteTiaTheme.animations.loaderBrand
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(loaderBrand))
    val dynamicProperties = setLoaderBrandDynamicProperties(style)
    // The effect writes this progress and LottieAnimation reads it through the lambda, so both see
    // one value.
    val lottieState = rememberLottieAnimatable()

    // When enabled flips, the current animate call is cancelled and this block restarts from the
    // reached progress, so there is no jump back to zero.
    LaunchedEffect(composition, enabled) {
        // Nothing plays until the composition has loaded, since it starts out null.
        composition?.let { composition ->
            when {
                enabled.not() -> {
                    lottieState.animate(
                        composition = composition,
                        iterations = LottieConstants.IterateForever,
                        speed = 1F
                    )
                    // An animation that repeats forever only ends when the effect is cancelled;
                    // this return keeps the looping branch away from the snapTo below.
                    return@LaunchedEffect
                }

                // For example, enabling at 0.3 plays forward from 0.3 to 0.5. Progress of 0.499 or
                // more takes the else branch.
                lottieState.progress < 0.499F -> lottieState.animate(
                    composition = composition,
                    iterations = 1,
                    speed = 1F,
                    clipSpec = LottieClipSpec.Progress(lottieState.progress, 0.5F)
                )

                else -> {
                    // For example, enabling at 0.8 plays 0.8 to 1, then 0 to 0.5, so the flower
                    // moves forward through the loop's end rather than backward.
                    val currentProgress = lottieState.progress
                    lottieState.animate( // Finish the current cycle
                        composition = composition,
                        iterations = 1,
                        speed = 1F,
                        clipSpec = LottieClipSpec.Progress(currentProgress, 1F)
                    )
                    lottieState.animate( // Replay from the start up to half
                        composition = composition,
                        iterations = 1,
                        speed = 1F,
                        clipSpec = LottieClipSpec.Progress(0F, 0.5F)
                    )
                }
            }

            // Whichever branch ran, this pins the resting frame to exactly half.
            lottieState.snapTo(
                composition = composition,
                progress = 0.5F
            )
        }
    }

    // The full-width box centres the fixed-size animation horizontally.
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        LottieAnimation(
            composition = composition,
            progress = { lottieState.progress },
            modifier = Modifier.size(LVFlowerLoaderUtils.size),
            dynamicProperties = dynamicProperties
        )
    }
}

@Preview(name = "Light Background")
@Composable
private fun LVFlowerLoaderLightPreview() = LVAppDalteTiaTheme {
    LVFlowerLoader(style = LVFlowerLoaderStyle.LIGHT_BACKGROUND)
}

@Preview(name = "Dark Background")
@Composable
private fun LVFlowerLoaderDarkPreview() = LVAppDalteTiaTheme {
    LVFlowerLoader(style = LVFlowerLoaderStyle.DARK_BACKGROUND)
}

@Preview(name = "Stop at half", showBackground = true)
@Composable
private fun LVFlowerLoaderStopAtHalfPreview() = LVAppDalteTiaTheme {
    // This preview uses the defaults, light style and not enabled.
    LVFlowerLoader()
}

@Preview(name = "Brand")
@Composable
private fun LVFlowerLoaderBrandPreview() = LVAppDalteTiaTheme {
    LVFlowerLoader(style = LVFlowerLoaderStyle.BRAND)
}
