/*
 * Builds a form view state from the mocked in-app dispatch, a phone-call contact method for step
 * one and a phone number for step two, then renders the confirmation component with it. Every
 * action passed in is a no-op, and the email action reuses the shared singleton that ignores its
 * care service id.
 */
package com.lanteren.android.presentation.screen.cyletra.form.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState
import com.lanteren.android.presentation.screen.cyletra.models.PhoneNumber
import com.lanteren.android.presentation.screen.cyletra.models.Step1StateUIModel
import com.lanteren.android.presentation.screen.cyletra.models.Step2StateUIModel
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock

@Composable
internal fun DistantRepairConfirmationLambda() {
    // This state is not wrapped in remember, so it is built again on every recomposition.
    val uiState = DistantRepairFormViewState(
        inAppDispatch = inAppDispatchMock,
        step1StateUIModel = Step1StateUIModel(
            contactMethod = DistantRepairContactMethod.PHONE_CALL
        ),
        step2StateUIModel = Step2StateUIModel(
            phoneNumber = PhoneNumber(
                "+33",
                "FR",
                "639980000"
            )
        )
    )
    DistantRepairConfirmationComponent(
        viewState = uiState,
        openPrepareAppointmentBS = remember { {} },
        addToCalendar = remember { {} },
        goToCareService = remember { {} },
        onCallButtonClicked = remember { {} },
        onEmailButtonClicked = remember { DistantRepairConfirmationCareServiceIdLambda },
    )
}
