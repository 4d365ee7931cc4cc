/*
 * Shows an endlessly looping Lottie loader, 24 dimens from the theme, using the theme's default
 * loader animation. Its dynamic properties are chosen by the loading mode.
 */
package com.lanteren.android.presentation.compose

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lanteren.android.daltetia.components.setLoaderDefaultDynamicProperties
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.loading.LoadingMode

@Composable
fun VideoLoader(
    modifier: Modifier = Modifier,
    mode: LoadingMode = LoadingMode.LightMode,
) {
    val loaderDefault = LVAppDalteTiaTheme.animations.loaderDefault
    // The composition is loaded from the raw resource and remembered across recompositions. Until
    // loading finishes it is null, and nothing is drawn.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(loaderDefault))
    // Only LoadingMode.DarkMode passes true. Any other mode, including the LightMode default,
    // passes false.
    val properties = setLoaderDefaultDynamicProperties(mode == LoadingMode.DarkMode)
    com.airbnb.lottie.compose.LottieAnimation(
        composition = composition,
        modifier = modifier.size(LVAppDalteTiaTheme.dimens.dimens24),
        dynamicProperties = properties,
        iterations = LottieConstants.IterateForever,
    )
}
