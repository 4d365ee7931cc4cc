/*
 * Holds composable lambdas for the spotlight hotspots UI as fields of a singleton object, so each
 * one is created once and shared by every caller. Three are wrapped with composableLambdaInstance
 * and cast to the raw (Composer, Int) -> Unit form. The other two are BoxScope content blocks that
 * each paint a full-size box in the theme's extra-light surface colour.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import app.ui.remember.surfaceExtraLightColor
object SpotlightHotspotsComposables {
    // Bodies of these lambdas live in the compiler-generated lambda classes
    @Suppress("UNCHECKED_CAST")
    internal val lambda_920702349: (Composer, Int) -> Unit =
        composableLambdaInstance(-920702349, false, `ComposableSingletons$SpotlightHotspotsKt$1`.INSTANCE) as (Composer, Int) -> Unit

    /**
     * In each wrapper the first argument is the group key and matches the number in the field
     * name; false marks the lambda as not tracked.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda1741367218: (Composer, Int) -> Unit =
        composableLambdaInstance(1741367218, false, `ComposableSingletons$SpotlightHotspotsKt$lambda$1741367218$1`.INSTANCE) as (Composer, Int) -> Unit

    @Suppress("UNCHECKED_CAST")
    internal val lambda1900978559: (Composer, Int) -> Unit =
        composableLambdaInstance(1900978559, false, `ComposableSingletons$SpotlightHotspotsKt$lambda$1900978559$1`.INSTANCE) as (Composer, Int) -> Unit

    /**
     * This block and the next one are identical: each draws an empty box filling its parent, with
     * surfaceExtraLightColor read from LVAppDalteTiaTheme during composition.
     */
    internal val lambda903533691: @Composable BoxScope.() -> Unit = {
        Box(Modifier.fillMaxSize().background(LVAppDalteTiaTheme.surfaceExtraLightColor()))
    }

    internal val lambda672270972: @Composable BoxScope.() -> Unit = {
        Box(Modifier.fillMaxSize().background(LVAppDalteTiaTheme.surfaceExtraLightColor()))
    }
}
