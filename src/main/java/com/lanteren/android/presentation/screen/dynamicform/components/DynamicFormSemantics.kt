package com.lanteren.android.presentation.screen.dynamicform.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel

/**
 * A form with fields is read by accessibility services as one group, its fields in order.
 */
internal fun SemanticsPropertyReceiver.withSemantics(form: FormUiModel) {
    isTraversalGroup = form.fieldList.isNotEmpty()
}
