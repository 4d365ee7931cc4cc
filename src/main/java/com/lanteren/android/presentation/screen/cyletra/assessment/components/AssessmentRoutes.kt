/*
 * Serializable navigation destinations for the assessment flow: a form and a confirmation.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import kotlinx.serialization.Serializable

internal sealed class AssessmentRoutes {
    @Serializable
    data object Form : AssessmentRoutes()

    @Serializable
    data object Confirmation : AssessmentRoutes()
}
