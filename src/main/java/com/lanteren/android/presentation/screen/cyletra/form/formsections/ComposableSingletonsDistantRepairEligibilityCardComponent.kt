package com.lanteren.android.presentation.screen.cyletra.form.formsections

import androidx.compose.runtime.Composable

/**
 * Holding the preview lambda in an object keeps one instance, so the eligibility card preview
 * never allocates a new lambda per recomposition.
 */
object ComposableSingletonsDistantRepairEligibilityCardComponent {

    // Preview content: the eligibility card with its default first argument and a no-op action.
    internal val eligibilityCardPreview: @Composable () -> Unit = {
        DistantRepairEligibilityCardComponent {}
    }
}
