/*
 * Shows a single-line text field with a clickable trailing icon, styled from the app theme by
 * color scheme. LVTrailingIconTextField maps the scheme to one of the theme's two text field
 * configurations and hands the value, callbacks and options to LVTextFieldInternal.
 * LVTrailingIconTextFieldView hosts a sample whose icon clears its own text, and the preview draws
 * it inside LVAppDalteTiaTheme, which supplies the colors, spacings, icons and configurations read
 * here.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.textfield

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

/**
 * Unless keyboardOptions is given, the keyboard opens as a password keyboard with the default IME
 * action; trailingIcon and trailingIconContentDescription are the only parameters without defaults
 * besides value and onValueChange.
 */
@Composable
fun LVTrailingIconTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: String? = null,
    isError: Boolean = false,
    supportingText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Password,
        imeAction = ImeAction.Default
    ),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    @DrawableRes
    trailingIcon: Int,
    trailingIconContentDescription: String,
    onTrailingIconClick: () -> Unit = {},
    clearButtonMode: ClearButtonMode = ClearButtonMode.WhileEditing,
    suffix: String? = null
) {
    // DEFAULT selects the theme's primary configuration and INVERT selects primaryInvert, so
    // callers set the look only through scheme.
    val textField =
        when (scheme) {
            LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.textFields.primary
            LVColorScheme.INVERT -> LVAppDalteTiaTheme.textFields.primaryInvert
        }
    // singleLine is fixed to true here, and onTrailingIconClick reaches the internal field as its
    // trailingAction.
    LVTextFieldInternal(
        configuration = textField,
        iconRes = trailingIcon,
        trailingIconContentDescription = trailingIconContentDescription,
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        label = label,
        visualTransformation = visualTransformation,
        isError = isError,
        supportingText = supportingText,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = interactionSource,
        trailingAction = onTrailingIconClick,
        clearButtonMode = clearButtonMode
    )
}

@Composable
fun LVTrailingIconTextFieldView(invert: Boolean = false) {
    // The background follows invert so that an INVERT field is drawn on the invert surface it is
    // styled for.
    val backgroundColor = if (invert) {
        LVAppDalteTiaTheme.colors.sem.invertSurfaceExtraLight
    } else {
        LVAppDalteTiaTheme.colors.sem.surfaceExtraLight
    }
    val modifier = Modifier
        .background(backgroundColor)
        .padding(LVAppDalteTiaTheme.spacings.spacing24)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // remember keeps the text across recompositions; it starts as "Hello" and the icon click
        // below resets it to an empty string.
        val text = remember { mutableStateOf("Hello") }
        LVTrailingIconTextField(
            value = text.value,
            onValueChange = { text.value = it },
            label = "Label",
            trailingIcon = LVAppDalteTiaTheme.icons.add,
            trailingIconContentDescription = "Ajouter",
            scheme = if (invert) LVColorScheme.INVERT else LVColorScheme.DEFAULT,
            onTrailingIconClick = { text.value = "" }
        )
    }
}

@Preview
@Composable
private fun LVTrailingIconTextFieldViewPreview() {
    // Only the default, non-invert variant is previewed, wrapped in the theme that the field reads
    // its configuration from.
    LVAppDalteTiaTheme {
        LVTrailingIconTextFieldView()
    }
}
