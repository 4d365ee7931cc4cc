/*
 * Draws AssessmentConfirmationComponent with an AssessmentViewState built from inAppDispatchMock,
 * a fixed total amount string and handlers that do nothing, for previewing without live data.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import androidx.compose.runtime.Composable

import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock

object AssessmentConfirmationComponentPreviewContent {
    /**
     * Unlike the Bff variant, this takes a plain AssessmentViewState and an explicit totalAmount
     * string alongside the same four callbacks.
     */
    @Composable
    fun Content() {
        AssessmentConfirmationComponent(viewState = AssessmentViewState(inAppDispatch = inAppDispatchMock),
            totalAmount = "300$",
            onCallButtonClicked = {  },
            onEmailButtonClicked = AssessmentConfirmationComponentEmptyHandler,
            modifyAddress = { },
            goToCareService = { }
        )
    }
}
