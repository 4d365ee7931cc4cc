/*
 * Provides a password text field that passes its input through to a shared internal text field,
 * plus sample views and previews. LVPasswordTextField picks a text-field configuration from the
 * colour scheme and keeps a remembered visibility state. It also replaces the text toolbar, then
 * forwards its parameters to LVTextFieldInternal. The state supplies the trailing icon, its
 * content description and the visual transformation, and its toggle method is the trailing action.
 * The sample views host the field on a themed background with local text state, and the previews
 * wrap them in the app theme.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationTextField

/**
 * Keyboard type is fixed to Password and only the IME action comes from the caller;
 * clearWhenNonEmpty is always passed as true, whatever clearButtonMode is.
 */
@Composable
fun LVPasswordTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    colorScheme: LVColorScheme = LVColorScheme.DEFAULT,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    placeholder: String? = null,
    singleLine: Boolean = false,
    label: String? = null,
    isError: Boolean = false,
    supportingText: String? = null,
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    clearButtonMode: ClearButtonMode = ClearButtonMode.WhileEditing,
    trailingModifier: Modifier = Modifier,
) {
    val state = rememberPasswordTextFieldState(enabled)
    // The when has no else branch, so it must cover every LVColorScheme value and any new scheme
    // needs a branch here.
    val config: ConfigurationTextField = when (colorScheme) {
        LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.textFields.primary
        LVColorScheme.INVERT -> LVAppDalteTiaTheme.textFields.primaryInvert
    }

    // The clipboard toolbar is blocked for password input
    CompositionLocalProvider(LocalTextToolbar provides BlockClipBoard) {
        // Built again on each composition, so a changed imeAction takes effect on the next
        // recomposition.
        val keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = imeAction
        )
        // Keying on state keeps the same bound function reference across recompositions and swaps
        // it only when a new state object is created, i.e. when enabled changes.
        val onPasswordTrailingIconLeftClick = remember(state) { state::togglePasswordVisibility }
        // The trailing icon, its description and the visual transformation are all read from the
        // same state, so they change together when the toggle fires.
        LVTextFieldInternal(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            configuration = config,
            enabled = enabled,
            readOnly = readOnly,
            placeholder = placeholder,
            singleLine = singleLine,
            label = label,
            isError = isError,
            supportingText = supportingText,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            clearWhenNonEmpty = true,
            iconRes = state.trailingIcon,
            trailingIconContentDescription = state.trailingIconContentDescription,
            trailingAction = onPasswordTrailingIconLeftClick,
            visualTransformation = state.visualTransformation,
            interactionSource = interactionSource,
            clearButtonMode = clearButtonMode,
            trailingModifier = trailingModifier
        )
    }
}

/**
 * Builds the visibility state for the field; the visible flag is remembered separately from the
 * state object.
 */
@Composable
private fun rememberPasswordTextFieldState(enabled: Boolean): PasswordTextFieldState {
    // Remembered with no key, so the flag starts true once and keeps its current value through
    // later recompositions.
    val passwordVisible = remember { mutableStateOf(value = true) }
    // A change to enabled creates a new state object, but it wraps the same MutableState, so the
    // current visibility is carried over.
    return remember(enabled) { PasswordTextFieldState(passwordVisible) }
}

@Composable
fun LVPasswordTextFieldEnabledView(invert: Boolean = false) {
    // Picks the surface colour that matches the field's colour scheme, so the inverted field is
    // shown on the inverted surface.
    val backgroundColor = when (invert) {
        true -> LVAppDalteTiaTheme.colors.sem.invertSurfaceExtraLight
        false -> LVAppDalteTiaTheme.colors.sem.surfaceExtraLight
    }
    Row(
        modifier = Modifier
            .background(backgroundColor)
            .padding(LVAppDalteTiaTheme.spacings.spacing24),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Local state lets the sample field be edited, since onValueChange writes back into it.
        var value by remember { mutableStateOf("Hello") }
        LVPasswordTextField(
            value = value,
            onValueChange = { value = it },
            colorScheme = if (invert) LVColorScheme.INVERT else LVColorScheme.DEFAULT,
            placeholder = "LVPasswordTextField",
        )
    }
}

@Composable
@Preview
private fun LVPasswordTextFieldEnabledViewPreview() {
    // Wrapped in the app theme so the theme values that the field and background read inside
    // resolve.
    LVAppDalteTiaTheme(
        content = { LVPasswordTextFieldEnabledView() }
    )
}

@Composable
fun LVPasswordTextFieldDisabledView(invert: Boolean = false) {
    val backgroundColor = when (invert) {
        true -> LVAppDalteTiaTheme.colors.sem.invertSurfaceExtraLight
        false -> LVAppDalteTiaTheme.colors.sem.surfaceExtraLight
    }
    Row(
        modifier = Modifier
            .background(backgroundColor)
            .padding(LVAppDalteTiaTheme.spacings.spacing24),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Same setup as the enabled sample, but the field is passed enabled = false, which also
        // feeds rememberPasswordTextFieldState.
        var value by remember { mutableStateOf("H") }
        LVPasswordTextField(
            value = value,
            onValueChange = { value = it },
            colorScheme = if (invert) LVColorScheme.INVERT else LVColorScheme.DEFAULT,
            placeholder = "LVPasswordTextField",
            enabled = false,
        )
    }
}

@Composable
@Preview
private fun LVPasswordTextFieldDisabledViewPreview() {
    LVAppDalteTiaTheme(
        content = { LVPasswordTextFieldDisabledView() }
    )
}
