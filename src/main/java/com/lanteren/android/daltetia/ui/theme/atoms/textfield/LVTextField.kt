/*
 * Wraps an internal text field in two public composables, one for a plain String and one for a
 * TextFieldValue, which also carries selection and composition. Both overloads turn an
 * LVColorScheme into a text-field configuration from the theme, replace any null optional argument
 * with its default, and forward everything to LVTextFieldInternal. A static composition local
 * holds the text-field configurations and has no usable fallback. Preview composables draw the
 * empty, filled and error states in both schemes, and two of them depend on the caller to supply
 * the theme.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

// Text field configurations are expected to be provided by the design kit theme.
val LocalLVTextFields: ProvidableCompositionLocal<LVTextFields> = staticCompositionLocalOf {
    // The default factory runs only when nothing provides the local, and error() then throws
    // IllegalStateException. A missing provider therefore fails during composition instead of
    // drawing unstyled fields.
    error("No LVTextFields provided")
}

/**
 * The caller holds the text. The field reports each edit through onValueChange, and the caller
 * must write that string back into its own state, as the previews do with a remembered
 * mutableStateOf.
 */
@Composable
fun LVTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
    enabled: Boolean = true,
    label: String? = null,
    isError: Boolean = false,
    placeholder: String? = null,
    visualTransformation: VisualTransformation? = VisualTransformation.None,
    keyboardOptions: KeyboardOptions? = KeyboardOptions.Default,
    keyboardActions: KeyboardActions? = KeyboardActions.Default,
    interactionSource: MutableInteractionSource? = remember { MutableInteractionSource() },
    clearButtonMode: ClearButtonMode? = ClearButtonMode.WhileEditing,
    assistiveText: String? = null,
) {
    // This local val shadows the scheme parameter: DEFAULT maps to the primary configuration and
    // INVERT to primaryInvert. Because the when is used as an expression, adding an LVColorScheme
    // entry stops both overloads from compiling until each maps it.
    val scheme = when (scheme) {
        LVColorScheme.DEFAULT -> {
            LVAppDalteTiaTheme.textFields.primary
        }

        LVColorScheme.INVERT -> {
            LVAppDalteTiaTheme.textFields.primaryInvert
        }
    }
    // The nullable parameters accept null as a way of asking for the default, and the elvis
    // fallbacks restore the same values the signature declares. Passing null and omitting an
    // argument therefore behave alike. For interactionSource, null remembers a fresh source at
    // this call site. assistiveText is passed on under the name supportingText.
    LVTextFieldInternal(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        configuration = scheme,
        enabled = enabled,
        label = label,
        isError = isError,
        placeholder = placeholder,
        visualTransformation = visualTransformation ?: VisualTransformation.None,
        keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
        keyboardActions = keyboardActions ?: KeyboardActions.Default,
        interactionSource = interactionSource ?: remember { MutableInteractionSource() },
        clearButtonMode = clearButtonMode ?: ClearButtonMode.WhileEditing,
        supportingText = assistiveText,
    )
}

/**
 * This overload maps arguments exactly as the String overload does. Use it when the caller must
 * control cursor position or selection, because the whole TextFieldValue goes out through
 * onValueChange and must be written back.
 */
@Composable
fun LVTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
    enabled: Boolean = true,
    label: String? = null,
    isError: Boolean = false,
    placeholder: String? = null,
    visualTransformation: VisualTransformation? = VisualTransformation.None,
    keyboardOptions: KeyboardOptions? = KeyboardOptions.Default,
    keyboardActions: KeyboardActions? = KeyboardActions.Default,
    interactionSource: MutableInteractionSource? = remember { MutableInteractionSource() },
    clearButtonMode: ClearButtonMode? = ClearButtonMode.WhileEditing,
    assistiveText: String? = null,
) {
    val scheme = when (scheme) {
        LVColorScheme.DEFAULT -> {
            LVAppDalteTiaTheme.textFields.primary
        }

        LVColorScheme.INVERT -> {
            LVAppDalteTiaTheme.textFields.primaryInvert
        }
    }
    LVTextFieldInternal(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        configuration = scheme,
        enabled = enabled,
        label = label,
        isError = isError,
        placeholder = placeholder,
        visualTransformation = visualTransformation ?: VisualTransformation.None,
        keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
        keyboardActions = keyboardActions ?: KeyboardActions.Default,
        interactionSource = interactionSource ?: remember { MutableInteractionSource() },
        clearButtonMode = clearButtonMode ?: ClearButtonMode.WhileEditing,
        supportingText = assistiveText,
    )
}

/**
 * Stacks all six states, empty, filled and error, first in the default scheme and then in the
 * inverted one, inside a single theme.
 */
@Preview
@Composable
private fun LVTextFieldsPreview() {
    LVAppDalteTiaTheme {
        LVTextFieldEmptyPreview()
        LVTextFieldPreview()
        LVTextFieldErrorPreview()
        LVTextFieldEmptyPreview(true)
        LVTextFieldPreview(true)
        LVTextFieldErrorPreview(true)
    }
}

/**
 * Unlike the other two state previews, this one wraps itself in the theme, so it also renders when
 * called on its own. The remembered state starts as "Hello" and takes edits, so an interactive
 * preview can be typed into.
 */
@Composable
fun LVTextFieldPreview(invert: Boolean = false) {
    LVAppDalteTiaTheme {
        val text = remember { mutableStateOf("Hello") }
        Row(
            modifier = Modifier
                .background(
                    if (invert) {
                        // The background follows the invert flag, so an inverted field sits on the
                        // inverted surface it is styled for.
                        LVAppDalteTiaTheme.colors.sem.invertSurfaceExtraLight
                    } else {
                        LVAppDalteTiaTheme.colors.sem.surfaceExtraLight
                    }
                )
                .padding(LVAppDalteTiaTheme.spacings.spacing24)
        ) {
            LVTextField(
                value = text.value,
                onValueChange = { text.value = it },
                modifier = Modifier.semantics { },
                scheme = if (invert) LVColorScheme.INVERT else LVColorScheme.DEFAULT,
                label = "LVTextField",
            )
        }
    }
}

@Composable
fun LVTextFieldEmptyPreview(invert: Boolean = false) {
    // Unlike LVTextFieldPreview this does not wrap itself in LVAppDalteTiaTheme, so it depends on
    // the caller providing the theme and LocalLVTextFields.
    Row(
        modifier = Modifier
            .background(
                if (invert) {
                    LVAppDalteTiaTheme.colors.sem.invertSurfaceExtraLight
                } else {
                    LVAppDalteTiaTheme.colors.sem.surfaceExtraLight
                }
            )
            .padding(LVAppDalteTiaTheme.spacings.spacing24)
    ) {
        // The empty lambda drops every edit and value stays as the empty string, so this preview
        // always shows the field with no text.
        LVTextField(
            value = "",
            onValueChange = {},
            scheme = if (invert) LVColorScheme.INVERT else LVColorScheme.DEFAULT,
            label = "LVTextField",
        )
    }
}

/**
 * Like the empty preview, this one needs a theme from its caller. It shows an error field that
 * holds text and also sets a placeholder.
 */
@Composable
fun LVTextFieldErrorPreview(invert: Boolean = false) {
    Row(
        modifier = Modifier
            .background(
                if (invert) {
                    LVAppDalteTiaTheme.colors.sem.invertSurfaceExtraLight
                } else {
                    LVAppDalteTiaTheme.colors.sem.surfaceExtraLight
                }
            )
            .padding(LVAppDalteTiaTheme.spacings.spacing24)
    ) {
        // The state is remembered inside the Row's content, so it is kept across recompositions of
        // this preview only.
        val text = remember { mutableStateOf("Hello") }
        LVTextField(
            value = text.value,
            onValueChange = { text.value = it },
            scheme = if (invert) LVColorScheme.INVERT else LVColorScheme.DEFAULT,
            label = "LVTextField",
            isError = true,
            placeholder = "Oups! Something went wrong",
        )
    }
}

/**
 * Renders the same six states in the same order as LVTextFieldsPreview.
 */
@Preview
@Composable
private fun LVTextFieldAccessibilityPreview() {
    LVAppDalteTiaTheme {
        LVTextFieldEmptyPreview()
        LVTextFieldPreview()
        LVTextFieldErrorPreview()
        LVTextFieldEmptyPreview(true)
        LVTextFieldPreview(true)
        LVTextFieldErrorPreview(true)
    }
}
