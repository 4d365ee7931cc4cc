/*
 * Wraps a selection callback so that each selected value is passed with it to the debounce
 * handler, casting both to the type chosen by kind: PhoneType for kinds 0 and 1,
 * FormSectionTypeUiModel for any other kind.
 */
package app.dynamicform.callbacks

import com.lanteren.android.core.helper.DebounceHandler
import com.lanteren.android.core.helper.debounce
import com.lanteren.android.presentation.screen.dynamicform.model.field.phone.PhoneType
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel

class DebouncedSelectCallback<T>(
    private val debounceHandler: DebounceHandler,
    private val onSelected: (T) -> Unit,
    private val kind: Int,
) : (T) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(type: T) {
        when (kind) {
            // A value of any other type fails at this cast with a ClassCastException.
            0 -> debounceHandler.debounce(onSelected as (PhoneType) -> Unit, type as PhoneType)
            1 -> debounceHandler.debounce(onSelected as (PhoneType) -> Unit, type as PhoneType)
            else -> debounceHandler.debounce(onSelected as (FormSectionTypeUiModel) -> Unit, type as FormSectionTypeUiModel)
        }
    }
}
