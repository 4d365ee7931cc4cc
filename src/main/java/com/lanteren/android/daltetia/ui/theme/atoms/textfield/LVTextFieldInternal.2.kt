package com.lanteren.android.daltetia.ui.theme.atoms.textfield

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.LocalAutofillHighlightColor
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationTextField
import com.lanteren.foundation.resources.phrase.CoreR

internal val stiffSpring: SpringSpec<Float> =
  spring(stiffness = 400.0f)

@Composable
internal fun LVTextFieldInternal(
  value: String,
  onValueChange: (String) -> Unit,
  modifier: Modifier = Modifier,
  configuration: ConfigurationTextField,
  enabled: Boolean = true,
  readOnly: Boolean = false,
  label: String? = null,
  isError: Boolean = false,
  placeholder: String? = null,
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
  keyboardActions: KeyboardActions = KeyboardActions.Default,
  singleLine: Boolean = false,
  maxLines: Int = if (singleLine) {
    1
  } else {
    Int.MAX_VALUE
  },
  minLines: Int = 1,
  @DrawableRes iconRes: Int? = null,
  supportingText: String? = null,
  trailingAction: (() -> Unit)? = null,
  visualTransformation: VisualTransformation = VisualTransformation.None,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  active: Boolean = true,
  onTextLayout: (TextLayoutResult) -> Unit = {},
  clearButtonMode: ClearButtonMode = ClearButtonMode.Never,
  trailingModifier: Modifier = Modifier,
  prefix: String? = null,
) {
  // Holds the full TextFieldValue (selection, composition) for a plain String value
  val textFieldValueState = remember { mutableStateOf(TextFieldValue(text = value)) }
  // Only the text comes from the caller; selection and composition are kept from the last local
  // edit, so typing does not lose the cursor when the parent passes back the same string.
  val textFieldValue = textFieldValueState.value.copy(text = value)

  // Writes the merged value back after a successful composition, so a caller-driven text change
  // also updates the held state. Doing it in SideEffect keeps the write out of the composition
  // body.
  SideEffect {
    textFieldValueState.value = textFieldValue
  }

  // Keyed on value, so the baseline resets whenever the caller supplies a new string; the
  // comparison below then reflects changes against the latest accepted text.
  val lastTextValue = remember(value) { mutableStateOf(value) }

  // Delegates to the TextFieldValue overload, which owns all rendering; this overload only adapts
  // between String and TextFieldValue.
  LVTextFieldInternal(
    textFieldValue,
    onValueChange = { newValue ->
      textFieldValueState.value = newValue
      val textChanged = lastTextValue.value != newValue.text
      lastTextValue.value = newValue.text
      if (textChanged) {
        // Reached only when the text differs from the last seen text. Cursor moves and IME
        // composition updates change the TextFieldValue but never call the String callback.
        onValueChange(newValue.text)
      }
    },
    modifier = modifier,
    configuration = configuration,
    enabled = enabled,
    readOnly = readOnly,
    label = label,
    isError = isError,
    placeholder = placeholder,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = singleLine,
    maxLines = maxLines,
    minLines = minLines,
    iconRes = iconRes,
    supportingText = supportingText,
    trailingAction = trailingAction,
    visualTransformation = visualTransformation,
    interactionSource = interactionSource,
    active = active,
    onTextLayout = onTextLayout,
    clearButtonMode = clearButtonMode,
    trailingModifier = trailingModifier,
    prefix = prefix,
  )
}

/**
 * Draws the field with themed selection, autofill and cursor colors and builds the decoration box.
 * The caller owns the value; every edit, including the clear button, goes through onValueChange.
 */
@Composable
internal fun LVTextFieldInternal(
  value: TextFieldValue,
  onValueChange: (TextFieldValue) -> Unit,
  modifier: Modifier = Modifier,
  configuration: ConfigurationTextField = LVAppDalteTiaTheme.textFields.primary,
  enabled: Boolean = true,
  readOnly: Boolean = false,
  label: String? = null,
  isError: Boolean = false,
  placeholder: String? = null,
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
  keyboardActions: KeyboardActions = KeyboardActions.Default,
  singleLine: Boolean = false,
  maxLines: Int = if (singleLine) {
    1
  } else {
    Int.MAX_VALUE
  },
  minLines: Int = 1,
  @DrawableRes iconRes: Int? = null,
  supportingText: String? = null,
  trailingAction: (() -> Unit)? = null,
  visualTransformation: VisualTransformation = VisualTransformation.None,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  active: Boolean = true,
  onTextLayout: (TextLayoutResult) -> Unit = {},
  clearButtonMode: ClearButtonMode = ClearButtonMode.Never,
  trailingModifier: Modifier = Modifier,
  prefix: String? = null,
) {
  val textSelectionColors = TextSelectionColors(
    configuration.handleColor,
    configuration.textSelectionBackgroundColor,
  )
  val systemLayoutDirection = LocalLayoutDirection.current

  // Selection handle and highlight colors, and autofill highlight, are read from these locals by
  // BasicTextField, so they must wrap it rather than be passed as parameters.
  CompositionLocalProvider(
    LocalTextSelectionColors provides textSelectionColors,
    LocalAutofillHighlightColor provides configuration.autofillBackgroundColor,
  ) {
    // Used by the clear button to put focus back in the field after emptying it.
    val focusRequester = remember { FocusRequester() }
    // Drives both the WhileEditing clear button and the focused look in DecorationBox; it needs
    // the same interactionSource that BasicTextField gets.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val finalModifier =
      modifier
        .withSemanticsId("dropdown_value_text")
        .focusRequester(focusRequester)
        .semantics {
          // A polite live region lets accessibility services announce the error state without
          // interrupting the current speech.
          if (isError) {
            liveRegion = LiveRegionMode.Polite
          }
        }
        .then(
          if (isError) {
            // The error description is the placeholder text, or empty when there is none;
            // supportingText is not used here.
            Modifier.semantics { error(placeholder.orEmpty()) }
          } else {
            Modifier
          },
        )

    BasicTextField(
      value = value,
      onValueChange = onValueChange,
      modifier = finalModifier,
      enabled = enabled,
      readOnly = readOnly,
      textStyle =
        LVAppDalteTiaTheme.typography.labelMRegular.copy(
          color =
            when {
              // Disabled takes precedence over error, so a disabled field in error still shows the
              // disabled color.
              !enabled -> configuration.textColorDisabled
              isError -> configuration.textColorError
              else -> configuration.textColorEnabled
            },
          textAlign =
            if (systemLayoutDirection == LayoutDirection.Rtl) {
              TextAlign.End
            } else {
              TextAlign.Start
            },
          textDirection =
            when {
              // Every branch yields Ltr, so the text direction is left to right in all layouts and
              // keyboard types.
              systemLayoutDirection == LayoutDirection.Rtl &&
                  keyboardOptions.keyboardType ==
                    KeyboardType.Password -> TextDirection.Ltr
              systemLayoutDirection == LayoutDirection.Rtl -> TextDirection.Ltr
              else -> TextDirection.Ltr
            },
        ),
      keyboardOptions = keyboardOptions,
      keyboardActions = keyboardActions,
      singleLine = singleLine,
      maxLines = maxLines,
      minLines = minLines,
      visualTransformation = visualTransformation,
      onTextLayout = onTextLayout,
      interactionSource = interactionSource,
      cursorBrush = SolidColor(configuration.cursorColor),
      decorationBox = { innerTextField ->
        val showClearButton =
          when (clearButtonMode) {
            ClearButtonMode.Never -> false
            ClearButtonMode.Always -> true
            // Shown only while the field has focus; an unfocused field with text shows no clear
            // button.
            ClearButtonMode.WhileEditing -> isFocused
          }
        val trailingIconSlot: (@Composable () -> Unit)? =
          if (iconRes != null) {
            {
              // A null supportingText becomes an empty string here.
              LVTextFieldInternal.TrailingIcon(
                trailingModifier,
                iconRes,
                supportingText ?: "",
                enabled,
                trailingAction,
                configuration,
              )
            }
          } else {
            null
          }
        val clearButtonSlot: (@Composable () -> Unit)? =
          if (showClearButton) {
            {
              LVTextFieldInternal.ClearButtonIcon(
                {
                  // Clearing sends an empty TextFieldValue, which also resets selection and
                  // composition. Through the String overload this reaches the caller only if the
                  // text was not already empty.
                  onValueChange(TextFieldValue())
                  // Focus is requested after the clear, so the user can type again right away,
                  // even under Always mode when the field was not focused.
                  focusRequester.requestFocus()
                },
                prefix,
                stringResource(CoreR.string.alt_clear_field),
              )
            }
          } else {
            null
          }
        LVTextFieldInternal.DecorationBox(
          value.text,
          configuration,
          enabled,
          label,
          placeholder,
          isError,
          isFocused,
          singleLine,
          trailingIconSlot,
          clearButtonSlot,
          innerTextField,
          active,
        )
      },
    )
  }
}

/**
 * Shows read-only, inactive fields in multi-line error, single-line and multi-line error with
 * supporting text states.
 */
@Preview
@Composable
private fun LVTextFieldInternalPreview() {
  LVAppDalteTiaTheme {
    var multilineText by remember { mutableStateOf("Multi\nLines") }
    var singleLineText by remember { mutableStateOf("Single Line") }
    var errorText by remember { mutableStateOf("Error") }

    Column(
      modifier =
        Modifier.fillMaxWidth()
          .background(LVAppDalteTiaTheme.colorPalette.ui.white)
          .padding(LVAppDalteTiaTheme.spacings.m),
      horizontalAlignment = Alignment.CenterHorizontally,
      verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.xxxl),
    ) {
      LVTextFieldInternal(
        multilineText,
        onValueChange = { multilineText = it },
        configuration =
          LVAppDalteTiaTheme.textFields.primary.copy(
            borderColorActivated =
              LVAppDalteTiaTheme.colorPalette.ui.transparent.lightTransparent
                .blackA10,
            textColorActivated = LVAppDalteTiaTheme.colorPalette.ui.black,
          ),
        readOnly = true,
        active = false,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii, autoCorrect = false),
        label = "Label",
        isError = true,
      )

      LVTextFieldInternal(
        singleLineText,
        onValueChange = { singleLineText = it },
        configuration =
          LVAppDalteTiaTheme.textFields.primary.copy(
            borderColorActivated =
              LVAppDalteTiaTheme.colorPalette.ui.transparent.lightTransparent
                .blackA10,
            textColorActivated = LVAppDalteTiaTheme.colorPalette.ui.black,
          ),
        readOnly = true,
        active = false,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii, autoCorrect = false),
        label = "Label",
        singleLine = true,
      )

      LVTextFieldInternal(
        errorText,
        onValueChange = { errorText = it },
        configuration =
          LVAppDalteTiaTheme.textFields.primary.copy(
            borderColorActivated =
              LVAppDalteTiaTheme.colorPalette.ui.transparent.lightTransparent
                .blackA10,
            textColorActivated = LVAppDalteTiaTheme.colorPalette.ui.black,
          ),
        readOnly = true,
        active = false,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii, autoCorrect = false),
        label = "Label",
        isError = true,
        singleLine = false,
        supportingText = "Error",
      )
    }
  }
}
