package app.validation

import com.lanteren.android.presentation.screen.authentication.common.validation.FieldErrorUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel

/**
 * Every kind gives the same answer, so the kind value does not change the outcome.
 */
class FieldErrorPredicate(
    @JvmField val fieldError: FieldErrorUiModel,
    @JvmField val kind: Int
) : Function1<FormSectionTypeUiModel, Boolean> {
    // The section itself is ignored; the field is valid when it holds no error
    override fun invoke(key: FormSectionTypeUiModel): Boolean = when (kind) {
        // Reads hasError at each call, so a later change to the error shows up on the next check.
        0 -> !fieldError.hasError()
        else -> !fieldError.hasError()
    }
}
