/*
 * This composable extension on AnimatedVisibilityScope shows only BeautyVtoLoadingScreen and does
 * not use the scope inside.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyVtoLoadingScreen

@Composable
internal fun AnimatedVisibilityScope.BeautyVtoActivityLambda() {

    BeautyVtoLoadingScreen()
}
