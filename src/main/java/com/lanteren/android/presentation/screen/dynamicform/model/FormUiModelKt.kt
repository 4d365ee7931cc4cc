/*
 * Runs forEachField on the flow's current value, so phone block fields are included.
 */
package com.lanteren.android.presentation.screen.dynamicform.model

import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import kotlinx.coroutines.flow.StateFlow

inline fun StateFlow<FormUiModel>.forEachFieldOfState(
    action: (field: FormFieldUiModel) -> Unit
) {
    value.forEachField(action)
}
