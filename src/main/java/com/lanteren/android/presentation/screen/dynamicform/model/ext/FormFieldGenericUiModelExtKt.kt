/*
 * Passes every plain field and every field inside a phone block through transform, drops those
 * mapped to null and keeps the order. A phone block is copied with its surviving fields, or
 * dropped entirely when none survive. For example, a block whose three fields all map to null
 * vanishes from the result.
 */
package com.lanteren.android.presentation.screen.dynamicform.model.ext

import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldGenericUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldPhoneUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel

inline fun List<FormFieldGenericUiModel>.mapNotNullFields(
    transform: (FormFieldUiModel) -> FormFieldUiModel?
): List<FormFieldGenericUiModel> {
    return this.mapNotNull {
        when (it) {
            is FormFieldUiModel -> transform.invoke(it)
            is FormFieldPhoneUiModel -> {
                val newFieldsList = it.phoneFieldList.mapNotNull(transform)
                if (newFieldsList.isNotEmpty()) {
                    it.copy(
                        phoneFieldList = newFieldsList
                    )
                } else {
                    null
                }
            }
        }
    }
}
