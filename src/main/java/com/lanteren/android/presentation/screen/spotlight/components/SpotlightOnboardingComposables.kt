/*
 * Supplies a composable that shows SpotlightOnboarding filling its parent, with both callbacks
 * left as no-ops.
 */
package com.lanteren.android.presentation.screen.spotlight.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object SpotlightOnboardingComposables {
    internal val lambda2090671434: @Composable () -> Unit = {
        SpotlightOnboarding(Modifier.fillMaxSize(), {}, {})
    }
}
