/*
 * Builds a multiline text field on top of LVTextFieldInternal: it picks a text-field color
 * configuration from the scheme and fixes the field at six visible lines with single-line mode
 * off. The caller owns the text. The field reports edits through onValueChange and shows whatever
 * value it is given back. A preview host keeps that text in local state and shows the field on a
 * plain or inverted surface.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

/**
 * Lower bound applied through heightIn, so the field keeps at least this height even when six
 * lines would need less room.
 */
private val minHeight = 157.dp

@Composable
fun LVMultilineTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
    enabled: Boolean = true,
    placeholder: String? = null,
    isError: Boolean = false,
    supportingText: String? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.Unspecified,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // The when is used as a value, so it must cover every LVColorScheme entry. DEFAULT maps to
    // primary and INVERT to primaryInvert.
    val color = when (scheme) {
        LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.textFields.primary
        LVColorScheme.INVERT -> LVAppDalteTiaTheme.textFields.primaryInvert
    }

    // The field is always editable with a plain text keyboard, and only capitalization comes from
    // the caller. Setting minLines equal to maxLines keeps it six lines tall whether empty or
    // full.
    LVTextFieldInternal(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.heightIn(min = minHeight),
        configuration = color,
        enabled = enabled,
        readOnly = false,
        placeholder = placeholder,
        isError = isError,
        supportingText = supportingText,
        keyboardOptions = KeyboardOptions(
            capitalization = capitalization,
            keyboardType = KeyboardType.Text,
        ),
        keyboardActions = keyboardActions,
        singleLine = false,
        maxLines = 6,
        minLines = 6,
        interactionSource = interactionSource,
        onTextLayout = onTextLayout,
    )
}


@Composable
@Preview
private fun LVMultilineTextFieldPreview() {
    // Renders the non-inverted demo inside the app theme for the tooling preview.
    LVAppDalteTiaTheme {
        LVMultilineTextFieldView()
    }
}

@Composable
fun LVMultilineTextFieldView(
    invert: Boolean = false,
) {
    // Invert chooses both this background and the field's color scheme below, so the surface and
    // the field always switch together.
    val backgroundColor = if (invert) {
        LVAppDalteTiaTheme.colors.sem.invertSurfaceExtraLight
    } else {
        LVAppDalteTiaTheme.colors.sem.surfaceExtraLight
    }

    Row(
        modifier = Modifier
            .background(backgroundColor)
            .padding(LVAppDalteTiaTheme.spacings.spacing24),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Remembered state holds the typed text, so each value sent to onValueChange recomposes
        // the field. Without it, the field would keep showing an empty string.
        val textValue = remember { mutableStateOf("") }
        val colorScheme = if (invert) LVColorScheme.INVERT else LVColorScheme.DEFAULT

        LVMultilineTextField(
            value = textValue.value,
            onValueChange = { newValue ->
                textValue.value = newValue
            },
            scheme = colorScheme,
            placeholder = "LVMultilineTextField",
        )
    }
}
