/*
 * Previews the default edit-password screen using a view state whose only set field is an empty
 * form, plus two no-op callbacks.
 */
package com.lanteren.android.presentation.screen.account.myinformation.components.edition

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInformationViewState
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel

@Preview
@Composable
private fun EditPasswordPreview() {
    // Wrapping the snackbar state in remember keeps one instance across recompositions of the
    // preview.
    EditPasswordScreenDefault(
        MyInformationViewState(formUi = FormUiModel.empty()),
        remember { SnackbarHostState() },
        {},
        { _, _ -> },
    )
}
