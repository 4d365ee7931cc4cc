/*
 * Draws AssessmentConfirmationBffComponent with a view state built from inAppDispatchMock and
 * handlers that do nothing, so the component can be shown on its own.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import androidx.compose.runtime.Composable

import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffViewState
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock

object AssessmentConfirmationBffComponentPreviewContent {
    /**
     * The email handler is the shared AssessmentConfirmationBffEmptyHandler object instead of a
     * lambda, matching its CareServiceTransactionIdUiModel parameter.
     */
    @Composable
    fun Content() {
        AssessmentConfirmationBffComponent(viewState = AssessmentBffViewState(inAppDispatch = inAppDispatchMock),
            onCallButtonClicked = {  },
            onEmailButtonClicked = AssessmentConfirmationBffEmptyHandler,
            modifyAddress = { },
            goToCareService = { }
        )
    }
}
