/*
 * Stacks five text field variants in a column: two LVTextFields, two LVTrailingIconTextFields and
 * one LVMultilineTextField. All five read and write one remembered string, so typing in any field
 * changes what every field shows on the next recomposition. Each pair differs only in
 * clearButtonMode, so the clear button's behaviour can be compared side by side.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.textfield

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

internal object LVTextFieldInternalContent {

    @Composable
    operator fun invoke() {
        // A plain Modifier with no fill or scroll, so the column only wraps its content.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Remembered inside the Column's content lambda, so it starts empty and keeps its
            // value across recompositions while this call site stays in the composition.
            var text by remember { mutableStateOf("") }

            LVTextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier.padding(16.dp),
                label = "Label",
                isError = false,
                assistiveText = "Supporting text",
                clearButtonMode = ClearButtonMode.Always,
            )

            // The only difference from the field above is ClearButtonMode.Never instead of Always.
            LVTextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier.padding(16.dp),
                label = "Label",
                isError = false,
                assistiveText = "Supporting text",
                clearButtonMode = ClearButtonMode.Never,
            )
            // With trailing icon
            LVTrailingIconTextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier.padding(16.dp),
                label = "Label",
                isError = false,
                supportingText = "Supporting text",
                trailingIcon = LVAppDalteTiaTheme.icons.application,
                trailingIconContentDescription = "Application",
                clearButtonMode = ClearButtonMode.Always,
            )
            // Differs from the previous trailing-icon field only by clearButtonMode, which is
            // WhileEditing here instead of Always.
            LVTrailingIconTextField(
                value = text,
                onValueChange = { text = it },
                modifier = Modifier.padding(16.dp),
                label = "Label",
                isError = false,
                supportingText = "Supporting text",
                trailingIcon = LVAppDalteTiaTheme.icons.application,
                trailingIconContentDescription = "Application",
                clearButtonMode = ClearButtonMode.WhileEditing,
            )
            // Gets only value, onValueChange and a placeholder, and unlike the four fields above
            // it gets no 16 dp padding.
            LVMultilineTextField(
                value = text,
                onValueChange = { text = it },
                placeholder = "LVMultilineTextField",
            )
        }
    }
}
