/*
 * Sets a Compose node's content type from a freeform form-field model, usable wherever a semantics
 * lambda is expected.
 */
package app.form

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType
import com.lanteren.android.presentation.screen.dynamicform.model.field.type.FormFieldFreeformUiModel

class FreeformContentTypeSemantics(
    private val model: FormFieldFreeformUiModel,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // A null fieldContentType throws NullPointerException here.
        semantics.contentType = model.fieldContentType!!
    }
}
