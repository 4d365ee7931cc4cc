/*
 * Adapts a one-argument value callback to valueCallback, pairing each value with the field's
 * section type and casting the value according to kind.
 */
package app.dynamicform.callbacks

import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.value.FormEnumValueUiModel

class SectionValueCallback<T : Any>(
    private val valueCallback: (FormSectionTypeUiModel, Any) -> Unit,
    private val field: FormFieldUiModel,
    private val kind: Int,
) : (T) -> Unit {

    override fun invoke(value: T) {
        when (kind) {
            0 -> valueCallback(field.sectionType, value)
            // Kinds 1 and 2 require a FormEnumValueUiModel, kind 0 passes the value unchanged, and
            // every other kind requires a String; a mismatched value throws a ClassCastException.
            1 -> valueCallback(field.sectionType, value as FormEnumValueUiModel)
            2 -> valueCallback(field.sectionType, value as FormEnumValueUiModel)
            else -> valueCallback(field.sectionType, value as String)
        }
    }
}
