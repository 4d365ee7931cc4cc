/*
 * Sealed base for form entries, holding the mandatory flag and section type; subclasses may
 * override isMandatory.
 */
package com.lanteren.android.presentation.screen.dynamicform.model.field

import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel

sealed class FormFieldGenericUiModel(
    val mandatory: Boolean,
    open val sectionType: FormSectionTypeUiModel,
) {
    open fun isMandatory(): Boolean {
        return mandatory
    }
}
