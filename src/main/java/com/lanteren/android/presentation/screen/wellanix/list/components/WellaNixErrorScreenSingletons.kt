/*
 * Keeps composable lambdas as single shared instances, created once with the object.
 */
package com.lanteren.android.presentation.screen.wellanix.list.components

import androidx.compose.runtime.Composable

object WellaNixErrorScreenSingletons {
    val errorScreenLambda1: @Composable () -> Unit = {}
    /**
     * Draws WellaNixErrorScreen with the empty errorScreenLambda1 and a no-op lambda.
     */
    val errorScreenLambda2: @Composable () -> Unit = {
        WellaNixErrorScreen(
            WellaNixErrorScreenSingletons.errorScreenLambda1,
            {}
        )
    }
}
