package com.lanteren.android.daltetia.ui.theme.atoms.textfield

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

/**
 * Read-only text field that clears the focus and invokes [onFocus] when it gets focused.
 *
 * @param modifier Modifier used to adjust the layout or the appearance.
 * @param label Informative text for the field.
 * @param value The text to be displayed in the text field.
 * @param enabled Controls the enabled state of the text field.
 * @param isError Indicates if the text field's current value is in error.
 * @param supportingText Supporting text to be displayed below the text field.
 * @param keyboardOptions Software keyboard options.
 * @param keyboardActions When the input service emits an IME action.
 * @param interactionSource Observed for FocusInteraction.Focus interactions of this textField.
 * @param onFocus Callback invoked when the focus is set.
 * @param scheme The color design token used to represent the component.
 * @param icon Drawable resource for the icon at the end of the text field.
 */
@Composable
fun LVReadOnlyTextField(
    value: String,
    modifier: Modifier = Modifier,
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
    enabled: Boolean = true,
    label: String? = null,
    isError: Boolean = false,
    supportingText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onFocus: () -> Unit = {},
    @DrawableRes icon: Int? = null
) {
    // The requester is attached to the modifier but never asked for focus here. Focus arrives only
    // through user interaction.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val currentOnFocus by rememberUpdatedState(onFocus)

    // The when covers every LVColorScheme entry, so adding a new scheme stops compilation until a
    // token is mapped here.
    val textFieldDesignToken = when (scheme) {
        LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.textFields.primary
        LVColorScheme.INVERT -> LVAppDalteTiaTheme.textFields.primaryInvert
    }

    // Keyed on interactionSource, so the collector restarts only when a different source is passed
    // in. It calls the latest onFocus from the caller.
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect {
            if (it is FocusInteraction.Focus) {
                // Focus is cleared before onFocus runs, so the field never stays focused and the
                // keyboard does not remain up. Each new tap emits a fresh Focus interaction, so
                // onFocus fires once per tap.
                focusManager.clearFocus()
                currentOnFocus()
            }
        }
    }

    // onValueChange is a no-op and readOnly is true, so the displayed text changes only when
    // the caller passes a new value.
    LVTextFieldInternal(
        value = value,
        onValueChange = { },
        modifier = modifier.focusRequester(focusRequester),
        configuration = textFieldDesignToken,
        readOnly = true,
        enabled = enabled,
        label = label,
        isError = isError,
        supportingText = supportingText,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = interactionSource,
        iconRes = icon,
    )
}

@Composable
fun LVReadOnlyTextFieldView(inverted: Boolean = false) {
    val backgroundColor = if (inverted) {
        LVAppDalteTiaTheme.colors.sem.invertSurfaceExtraLight
    } else {
        LVAppDalteTiaTheme.colors.sem.surfaceExtraLight
    }
    Row(
        modifier = Modifier
            .background(backgroundColor)
            .padding(LVAppDalteTiaTheme.spacings.spacing24),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        var text by remember { mutableStateOf("Hello") }
        var focusCount by remember { mutableIntStateOf(1) }
        var showSupportingText by remember { mutableStateOf(false) }

        LVReadOnlyTextField(
            value = text,
            icon = LVAppDalteTiaTheme.icons.search,
            scheme = if (inverted) LVColorScheme.INVERT else LVColorScheme.DEFAULT,
            label = "LVReadOnlyTextField",
            supportingText = if (showSupportingText) "Supporting text" else null,
            onFocus = remember {
                {
                    // The count starts at 1, so the first focus shows "Hello - 2", the next "Hello
                    // - 3", and so on.
                    focusCount++
                    text = "Hello - $focusCount"
                    // Toggling on each focus alternates the supporting text between shown and
                    // hidden.
                    showSupportingText = !showSupportingText
                }
            },
        )
    }
}

/**
 * This preview only shows the default scheme. The inverted look needs
 * LVReadOnlyTextFieldView(inverted = true).
 */
@Preview
@Composable
private fun LVReadOnlyTextFieldViewPreview() {
    LVAppDalteTiaTheme {
        LVReadOnlyTextFieldView()
    }
}
