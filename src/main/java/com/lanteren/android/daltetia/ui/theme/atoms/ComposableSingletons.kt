/*
 * Holds fixed @Composable lambdas in nested objects, one object per atom component. Each lambda is
 * created once, when its object is initialized, and is handed out through getter functions. Most
 * of these lambdas just call one no-argument composable. The progress-indicator lambda instead
 * builds a full-size themed box around LVProgressIndicatorV2 with fixed values. A getter returns
 * the same lambda instance on every call, so nothing is rebuilt per use.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.remember.paddingSpacing16
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * Shared composable lambdas used by the atom components.
 */
object ComposableSingletons {
    object LVProgressIndicatorKt {
        /**
         * Draws LVProgressIndicatorV2 with max 6, progress 1, stepCount 4 and a 3000 ms duration.
         * It sits inside a box that fills the available space, is padded by paddingSpacing16, is
         * filled with the theme's surfaceExtraLightColor and centers its content.
         */
        private val lambda_897236751: @Composable () -> Unit = {
            val max = remember { 6 }
            val progress = remember { 1 }
            val stepCount = remember { 4 }

            val daltetiaAppTheme = LVAppDalteTiaTheme
            Box(
                modifier = paddingSpacing16(daltetiaAppTheme, Modifier.fillMaxSize()
                    .background(color = daltetiaAppTheme.surfaceExtraLightColor())),
                contentAlignment = Alignment.Center,
            ) {
                LVProgressIndicatorV2(
                    modifier = Modifier.fillMaxWidth(),
                    max = max,
                    progress = progress,
                    stepCount = stepCount,
                    durationMillis = 3000,
                )
            }
        }

        /**
         * Calls invoke on LVProgressIndicatorLambda1.INSTANCE directly, passing the current
         * composer and 0, rather than calling a composable function by name.
         */
        private val lambda_2073062221: @Composable () -> Unit = { LVProgressIndicatorLambda1.INSTANCE.invoke(currentComposer, 0) }

        /**
         * Returns the stored field, so every call yields the same lambda instance.
         */
        public fun `getLambda$897236751$system_release`(): @Composable () -> Unit = lambda_897236751

        public fun `getLambda$_2073062221$system_release`(): @Composable () -> Unit = lambda_2073062221
    }

    /**
     * Each lambda here only calls one no-argument composable, with no layout or theme wrapped
     * around it.
     */
    object LVSwitchKt {
        private val lambda_1475157075: @Composable () -> Unit = { LVSwitchLegalNoTheme() }

        private val lambda_1473966527: @Composable () -> Unit = { LVSwitchNoTheme() }

        public fun `getLambda$1475157075$system_release`(): @Composable () -> Unit = lambda_1475157075

        public fun `getLambda$_1473966527$system_release`(): @Composable () -> Unit = lambda_1473966527
    }

    /**
     * Same pattern: one lambda per no-argument radio button composable.
     */
    object LVRadioButtonKt {
        private val lambda_1748020110: @Composable () -> Unit = { RadioButtonEnabledNoTheme() }

        private val lambda_880293407: @Composable () -> Unit = { RadioButtonDisabledNoTheme() }

        public fun `getLambda$_1748020110$system_release`(): @Composable () -> Unit = lambda_1748020110

        public fun `getLambda$_880293407$system_release`(): @Composable () -> Unit = lambda_880293407
    }

    /**
     * Three lambdas, one for each skeleton composable, each exposed by its own getter.
     */
    object LVSkeletonKt {
        private val lambda_729389731: @Composable () -> Unit = { LVSkeletonTitle() }

        private val lambda_311016891: @Composable () -> Unit = { LVSkeletonBody() }
        private val lambda_1876832768: @Composable () -> Unit = { LVSkeletonImage() }

        public fun `getLambda$729389731$system_release`(): @Composable () -> Unit = lambda_729389731

        public fun `getLambda$_311016891$system_release`(): @Composable () -> Unit = lambda_311016891

        public fun `getLambda$1876832768$system_release`(): @Composable () -> Unit = lambda_1876832768
    }
}
