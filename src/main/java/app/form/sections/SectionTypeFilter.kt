/*
 * Predicate that filters form fields by their sectionType against a fixed set. Type 1 keeps fields
 * whose section is not in the set. Every other type keeps fields whose section is in the set.
 */
package app.form.sections

import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldGenericUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel

class SectionTypeFilter(
    val type: Int,
    val sectionTypes: Set<FormSectionTypeUiModel>
) : (FormFieldGenericUiModel) -> Boolean {

    override fun invoke(field: FormFieldGenericUiModel): Boolean {
        return when (type) {
            0 -> sectionTypes.contains(field.sectionType)
            // The only inverted case. For example, with the set {A}, a field in section A returns
            // false here but true under any other type.
            1 -> !sectionTypes.contains(field.sectionType)
            2 -> sectionTypes.contains(field.sectionType)
            3 -> sectionTypes.contains(field.sectionType)
            4 -> sectionTypes.contains(field.sectionType)
            else -> sectionTypes.contains(field.sectionType)
        }
    }
}
