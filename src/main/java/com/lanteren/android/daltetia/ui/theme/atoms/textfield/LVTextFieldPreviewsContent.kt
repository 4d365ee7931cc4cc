/*
 * Lays out every text field preview and view in one scrolling column, with 16 dp between items.
 * The basic, empty and error field previews come first, then the password, multiline and read-only
 * views.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.textfield

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object LVTextFieldPreviewsContent {

    /**
     * With an expression body, invoke returns whatever Column returns, which is Unit.
     */
    @Composable
    operator fun invoke() =
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            LVTextFieldPreview()
            LVTextFieldEmptyPreview()
            LVTextFieldErrorPreview()
            LVPasswordTextFieldDisabledView()
            LVPasswordTextFieldEnabledView()
            LVMultilineTextFieldView()
            LVReadOnlyTextFieldView()
        }
}
