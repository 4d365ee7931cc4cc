/*
 * Renders the card header for step one in its read state, titled with the first card's string
 * resource, with a step-edit callback that ignores the step it receives.
 */
package com.lanteren.android.presentation.screen.cyletra.form.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
internal fun DistantRepairCardHeaderLambda() {
    CardHeader(
        step = Step.ONE,
        index = CoreR.string.dr_card1_title,
        stepState = StepState.READ,
        setEditStep = remember { { _: Step -> } },
    )
}
