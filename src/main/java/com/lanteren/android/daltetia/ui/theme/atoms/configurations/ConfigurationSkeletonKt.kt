/*
 * Builds the two skeleton looks, default and inverted, from theme colors at fixed alphas, and
 * joins them into one LVSkeleton. Each look pairs a strong and a soft color taken from the same
 * surface color at two opacities, with the same delay 100, duration 1000 and EaseInOut easing. All
 * three functions are composable because they read LVAppDalteTiaTheme.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.configurations

import androidx.compose.animation.core.EaseInOut
import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVSkeleton

/**
 * The default look uses surfaceIntense at opacity25 for the strong color and opacity10 for the
 * soft one.
 */
@Composable
private fun getConfigurationSkeletonDefault() = ConfigurationSkeleton(
    strongColor = LVAppDalteTiaTheme.colors.sem.surfaceIntense.copy(
        alpha = LVAppDalteTiaTheme.opacity.opacity25
    ),
    softColor = LVAppDalteTiaTheme.colors.sem.surfaceIntense.copy(
        alpha = LVAppDalteTiaTheme.opacity.opacity10
    ),
    animationDelay = 100,
    animationDuration = 1000,
    animationEasing = EaseInOut
)

/**
 * The inverted look uses invertSurfaceIntense at opacity50 and opacity25, with timing identical to
 * the default.
 */
@Composable
private fun getConfigurationSkeletonInvert() = ConfigurationSkeleton(
    strongColor = LVAppDalteTiaTheme.colors.sem.invertSurfaceIntense.copy(
        alpha = LVAppDalteTiaTheme.opacity.opacity50
    ),
    softColor = LVAppDalteTiaTheme.colors.sem.invertSurfaceIntense.copy(
        alpha = LVAppDalteTiaTheme.opacity.opacity25
    ),
    animationDelay = 100,
    animationDuration = 1000,
    animationEasing = EaseInOut
)

/**
 * Builds the skeleton configuration for the default and inverted variants.
 */
@Composable
internal fun makeSkeletonConfiguration(): LVSkeleton = LVSkeleton(
    default = getConfigurationSkeletonDefault(),
    invert = getConfigurationSkeletonInvert()
)
