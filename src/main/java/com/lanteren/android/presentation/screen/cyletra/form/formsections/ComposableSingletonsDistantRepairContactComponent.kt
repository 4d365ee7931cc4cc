/*
 * Stores a single composable lambda that draws DistantRepairContactCard in StepState.EDIT from a
 * default Step2StateUIModel, so a preview can show the card without real form data.
 */
package com.lanteren.android.presentation.screen.cyletra.form.formsections

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState
import com.lanteren.android.presentation.screen.cyletra.models.Step2StateUIModel

/**
 * The lambda is a val on an object, so it is built once and reused; every callback ignores its
 * input, so taps in the preview change nothing.
 */
object ComposableSingletonsDistantRepairContactComponent {

    // Preview content: the contact card in edit state with no-op callbacks.
    internal val contactCardPreview: @Composable () -> Unit = {
        DistantRepairContactCard(
            StepState.EDIT,
            Step2StateUIModel(),
            null,
            true,
            null,
            { _, _, _ -> },
            {},
            {},
            {},
            {}
        )
    }
}
