/*
 * Keeps only form fields whose section type is in the given set; both modes run the same
 * membership check, so mode never changes the result.
 */
package app.auth.ui

import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldGenericUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import java.util.LinkedHashSet

class SectionFilter(
    val sections: LinkedHashSet<FormSectionTypeUiModel>,
    val mode: Int
) : (FormFieldGenericUiModel) -> Boolean {
    override fun invoke(model: FormFieldGenericUiModel) = when (mode) {
        0 -> model.sectionType in sections
        else -> model.sectionType in sections
    }
}
