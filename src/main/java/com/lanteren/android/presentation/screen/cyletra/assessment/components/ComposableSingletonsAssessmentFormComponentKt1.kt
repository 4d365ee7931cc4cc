/*
 * Holds one reusable composable lambda that renders the form payment information card with true.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import androidx.compose.runtime.Composable

internal object ComposableSingletonsAssessmentFormComponentKt1 {
    internal val `lambda$-1335614426`: @Composable () -> Unit = {
        showFormPaymentInformationCard(true)
    }
}
