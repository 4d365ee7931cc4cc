package prefill

import com.lanteren.android.presentation.screen.dynamicform.DynamicFormSupervisor
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel

/** Fills one field of the supervisor's form from API data (the supervisor passes itself). */
typealias FormApiFill = (DynamicFormSupervisor, FormFieldUiModel) -> Unit
