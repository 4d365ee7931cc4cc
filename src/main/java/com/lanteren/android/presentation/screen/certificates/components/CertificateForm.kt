/*
 * Lays out the given fields top to bottom. Each field's change callback is wired to whole-form
 * validation, so after every edit the caller learns whether the form as a whole is valid.
 */
package com.lanteren.android.presentation.screen.certificates.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

@Composable
internal fun CertificateForm(
    modifier: Modifier = Modifier,
    inAppDispatch: InAppDispatch,
    state: CertificateFormState,
    fields: List<CertificateFormField>,
    onValueChanged: ((isValid: Boolean) -> Unit)? = null,
) {
    // This is assigned on every recomposition, so validate and getFormData work on the list shown
    // now.
    state.fields = fields
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        fields.forEach {
            // onValueChanged may be null, but validate still updates the state's validity.
            it.Content(inAppDispatch) { state.validate().also { valid -> onValueChanged?.invoke(valid) } }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewForm() {
    LVAppDalteTiaTheme() {
        val state = CertificateFormState()
    }
}
