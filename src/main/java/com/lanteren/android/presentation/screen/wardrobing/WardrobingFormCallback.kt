/*
 * Wraps a three-argument callback as a two-argument function, using a fixed section number to pick
 * the leading argument and how the incoming pair is cast.
 */
package com.lanteren.android.presentation.screen.wardrobing

import com.lanteren.android.presentation.screen.authentication.register.Step
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.osa.models.FormTypeUiModel

class WardrobingFormCallback(
    private val callback: (Any?, Any?, Any?) -> Unit,
    private val section: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(param1: Any?, param2: Any?) {
        // Sections 1 to 3 lead with a Step, 4 and 5 with a FormTypeUiModel, and any other value,
        // negative included, falls back to GUEST_USER_MAIN; for example, section 2 called with (s,
        // x) becomes callback(STEP_TWO, s, x).
        when (section) {
            // Video opened from the board: forwards url and play position, not from a look
            0 -> callback(
                param1 as String,
                param2 as Long,
                false
            )

            // param1 is cast unchecked, so a value that is not a FormSectionTypeUiModel throws at
            // the cast; param2 passes through as is.
            1 -> callback(
                Step.STEP_ONE,
                param1 as FormSectionTypeUiModel,
                param2
            )

            2 -> callback(
                Step.STEP_TWO,
                param1 as FormSectionTypeUiModel,
                param2
            )

            3 -> callback(
                Step.STEP_THREE,
                param1 as FormSectionTypeUiModel,
                param2
            )

            4 -> callback(
                FormTypeUiModel.GUEST_USER_EMAIL,
                param1 as FormSectionTypeUiModel,
                param2
            )

            5 -> callback(
                FormTypeUiModel.LOGGED_USER,
                param1 as FormSectionTypeUiModel,
                param2
            )

            else -> callback(
                FormTypeUiModel.GUEST_USER_MAIN,
                param1 as FormSectionTypeUiModel,
                param2
            )
        }
    }
}
