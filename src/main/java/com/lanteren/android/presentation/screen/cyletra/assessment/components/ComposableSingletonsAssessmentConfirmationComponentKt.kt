/*
 * Holds one reusable composable lambda whose only action is calling showConfirmation.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsAssessmentConfirmationComponentKt {
    internal val `lambda$1073170433`: @Composable () -> Unit = {
        showConfirmation()
    }
}
