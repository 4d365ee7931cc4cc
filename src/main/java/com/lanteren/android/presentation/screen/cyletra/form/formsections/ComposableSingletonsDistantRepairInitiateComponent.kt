/*
 * Stores a single composable lambda that draws DistantRepairInitiateCard in StepState.EDIT, giving
 * it a view state built from inAppDispatchMock and a default Step1StateUIModel so a preview can
 * render without live data.
 */
package com.lanteren.android.presentation.screen.cyletra.form.formsections

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState
import com.lanteren.android.presentation.screen.cyletra.models.Step1StateUIModel
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock

/**
 * Only the sixth callback does anything. It writes its argument into a remembered mutableStateOf
 * holder that survives recomposition, but nothing here reads that value back, so the card's inputs
 * stay fixed.
 */
object ComposableSingletonsDistantRepairInitiateComponent {

    // Preview content: the initiate card in edit state backed by the in-app dispatch mock.
    internal val initiateCardPreview: @Composable () -> Unit = {
        val state = remember { mutableStateOf<Any?>(null) }
        DistantRepairInitiateCard(
            DistantRepairFormViewState(inAppDispatchMock),
            StepState.EDIT,
            Step1StateUIModel(),
            {},
            {},
            { state.value = it },
            {}
        )
    }
}
