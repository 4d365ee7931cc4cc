/*
 * Stores a single composable lambda that draws DistantRepairProductCard in StepState.EDIT for the
 * VIDEO_CALL contact method with a default Step3StateUIModel, for use as preview content.
 */
package com.lanteren.android.presentation.screen.cyletra.form.formsections

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState
import com.lanteren.android.presentation.screen.cyletra.models.Step3StateUIModel

/**
 * All six trailing callbacks ignore their input, so edits made in the preview are dropped and the
 * card keeps showing this fixed data.
 */
object ComposableSingletonsDistantRepairProductComponent {

    // Preview content: the product card in edit state for a video call with three empty entries.
    internal val productCardPreview: @Composable () -> Unit = {
        DistantRepairProductCard(
            StepState.EDIT,
            DistantRepairContactMethod.VIDEO_CALL,
            Step3StateUIModel(),
            listOf(null, null, null),
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}
