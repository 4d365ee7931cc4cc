/*
 * Renders the app's outlined text field on top of BasicTextField. The String overload of
 * LVTextFieldInternal keeps a full TextFieldValue in local state and forwards to the
 * TextFieldValue overload. That overload sets the selection and autofill colors, the text style
 * and the accessibility semantics, then builds the decoration from the LVTextFieldInternal object.
 * DecorationBox draws the border, the animated label and padding, the icon slots and the
 * supporting text, using the focus state collected from the shared interaction source. Colors come
 * from the passed ConfigurationTextField, and wherever both are checked, disabled takes priority
 * over error.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.textfield

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.ui.remember.contentSubtleColor
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationTextField
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.LocalAutofillHighlightColor
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Groups the building blocks used by the decoration; the object holds only fixed dimensions and
 * composable functions, with no mutable fields.
 */
@Immutable
object LVTextFieldInternal {

    /**
     * The bordered row never gets shorter than this, even when both the label and the input are
     * empty.
     */
    private val defaultMinHeight = 56.dp
    private val outlineBorderWidth = 1.dp
    private val horizontalPadding = 16.dp
    /**
     * Gap between the input box and the icons, applied only when at least one icon slot is filled.
     */
    private val inputEndPadding = 16.dp
    private val supportingTextTopPadding = 6.dp
    /**
     * Each icon carries this padding around its glyph. The row's end padding also drops to this
     * value when an icon is present, so the glyph still ends 8 + 8 = 16dp from the border, the
     * same as horizontalPadding.
     */
    private val trailingIconPadding = 8.dp

    private val noPadding = 0.dp

    // Vertical input padding; the small one applies once the label is minified and compact padding is requested
    private const val LARGE_VERTICAL_PADDING = 16f
    private const val SMALL_VERTICAL_PADDING = 6f

    /**
     * Draws the configurable end icon. It becomes clickable only when the field is enabled and an
     * onClick is given; otherwise it is a plain icon with the same padding. Its tint follows
     * enabled alone, so the error state does not change it.
     */
    @Composable
    internal fun TrailingIcon(
        modifier: Modifier = Modifier,
        @DrawableRes icon: Int,
        contentDescription: String,
        enabled: Boolean,
        onClick: (() -> Unit)? = null,
        configuration: ConfigurationTextField,
    ) {
        // Clip comes before clickable, so the ripple is clipped to a circle. The padding comes
        // after clickable, so the touch area includes the space around the glyph.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = contentDescription,
            modifier = modifier
                .withSemanticsId("dropdown_arrow_button")
                .clip(CircleShape)
                .clickable(enabled = enabled && onClick != null) { onClick?.invoke() }
                .padding(trailingIconPadding),
            tint = if (enabled) configuration.trailingIconTintEnabled else configuration.trailingIconTintDisabled,
        )
    }

    /**
     * Draws the round cross button that empties the field. When id is not null it becomes the
     * button's semantics id; the caller in this file passes the prefix string as that id.
     */
    @Composable
    internal fun ClearButtonIcon(
        onClick: () -> Unit,
        id: String? = null,
        contentDescription: String,
    ) {
        val modifierWithSemanticsId = if (id == null) Modifier else Modifier.withSemanticsId(id)

        // The explicit semantics onClick gives the accessibility click action the content
        // description as its label, while clickable handles touch; both run the same onClick.
        val clearModifier = Modifier
            .clip(CircleShape)
            .semantics(mergeDescendants = false) {
                onClick(label = contentDescription) {
                    onClick()
                    // Returning true reports the action as handled to accessibility services.
                    true
                }
            }
            .clickable(onClick = onClick)
            .padding(trailingIconPadding)
            .then(modifierWithSemanticsId)

        // The tint comes from the theme's subtle content color, not from the configuration, so it
        // does not change with the enabled or error state.
        Icon(
            painter = painterResource(LVAppDalteTiaTheme.icons.crossRoundFilled),
            contentDescription = contentDescription,
            modifier = clearModifier,
            tint = LVAppDalteTiaTheme.contentSubtleColor(),
        )
    }

    /**
     * Large single-line label shown inside the empty, unfocused field. A null label renders as
     * empty text, and the color resolves to disabled first, then error, then enabled.
     */
    @Composable
    internal fun LabelMagnified(
        configuration: ConfigurationTextField,
        label: String?,
        enabled: Boolean,
        isError: Boolean
    ) {
        Text(
            modifier = Modifier.withSemanticsId("dropdown_title_text"),
            text = label.orEmpty(),
            style = LVAppDalteTiaTheme.typography.labelMRegular,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            softWrap = false,
            color = when {
                !enabled -> configuration.labelColorDisabled
                isError -> configuration.labelColorError
                else -> configuration.labelColorEnabled
            },
        )
    }

    /**
     * Same as LabelMagnified but in the smaller style, shown above the input once the field is
     * focused or has text. It reuses the same semantics id, and once the animations settle only
     * one of the two labels is visible.
     */
    @Composable
    internal fun LabelMinified(
        configuration: ConfigurationTextField,
        label: String?,
        enabled: Boolean,
        isError: Boolean
    ) {
        Text(
            modifier = Modifier.withSemanticsId("dropdown_title_text"),
            text = label.orEmpty(),
            style = LVAppDalteTiaTheme.typography.labelXSRegular,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            softWrap = false,
            color = when {
                !enabled -> configuration.labelColorDisabled
                isError -> configuration.labelColorError
                else -> configuration.labelColorEnabled
            },
        )
    }

    /**
     * Lays out one field: a bordered row holding the input box and up to two icon slots, followed
     * by the supporting text below. The input's top padding animates between 16dp and 6dp, and
     * hasEndPadding decides whether the same animated value is also applied at the bottom. The
     * TextFieldValue overload passes singleLine as hasCompactPadding, the clear button as
     * leadingIcon and active as hasEndPadding.
     */
    @Composable
    internal fun DecorationBox(
        value: String,
        configuration: ConfigurationTextField,
        enabled: Boolean,
        label: String?,
        supportingText: String?,
        isError: Boolean,
        isFocused: Boolean,
        hasCompactPadding: Boolean,
        leadingIcon: @Composable (() -> Unit)? = null,
        trailingIcon: @Composable (() -> Unit)? = null,
        innerTextField: @Composable () -> Unit,
        hasEndPadding: Boolean,
    ) {

        // The first matching case wins, so a disabled field keeps its disabled border even while
        // it is in error or focused.
        val borderColor = when {
            !enabled -> configuration.borderColorDisabled
            isError -> configuration.borderColorError
            isFocused -> configuration.borderColorFocused
            else -> configuration.borderColorEnabled
        }

        // True once the field is focused or holds text, and it drives both the label swap and the
        // padding animation. Example: an empty, unfocused field gives false, so the large label
        // shows and the padding stays at 16dp.
        val showInnerTextField = remember(value, isFocused) {
            isFocused || value.isNotEmpty()
        }

        val transition = updateTransition(
            targetState = showInnerTextField,
            label = "showInnerTextField"
        )

        // Animates with stiffSpring between the two padding values. The small value is used only
        // when the input is showing and compact padding is requested. Example: a single-line field
        // gaining focus moves from 16dp to 6dp, while a multi-line one stays at 16dp.
        val verticalPaddingInTextField by transition.animateFloat(
            transitionSpec = { stiffSpring },
            label = "Text field vertical padding",
            targetValueByState = { show ->
                if (show && hasCompactPadding) {
                    SMALL_VERTICAL_PADDING
                } else {
                    LARGE_VERTICAL_PADDING
                }
            }
        )

        val hasIcon = trailingIcon != null || leadingIcon != null

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Content taller than 56dp grows the row past the minimum; shorter content is centered
            // vertically by the inner box's alignment.
            Row(
                modifier = Modifier
                    .defaultMinSize(minHeight = defaultMinHeight)
                    .border(
                        width = outlineBorderWidth,
                        color = borderColor,
                        shape = LVAppDalteTiaTheme.shapes.radius4,
                    )
                    .padding(
                        start = horizontalPadding,
                        end = when {
                            // With any icon present, the row ends at 8dp, because each icon adds
                            // its own 8dp. Without icons, the text ends 16dp from the border,
                            // matching the start side.
                            leadingIcon == null && trailingIcon == null -> horizontalPadding
                            else -> trailingIconPadding
                        }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) lets the input take all the width left after the icons, which keeps
                // the icons at the end of the row.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(
                            top = verticalPaddingInTextField.dp,
                            end = when {
                                hasIcon -> inputEndPadding
                                else -> noPadding
                            },
                            bottom = when {
                                // The bottom padding mirrors the animated top padding only when
                                // hasEndPadding is true; otherwise the input gets no bottom
                                // padding.
                                hasEndPadding -> verticalPaddingInTextField.dp
                                else -> noPadding
                            },
                        )
                        .weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // A null or blank label skips both label variants and shows only the input.
                    label?.takeUnless(String::isBlank)?.let {
                        // Both children of the Box are drawn at TopStart, so the large label
                        // overlaps the empty input until focus or text makes it collapse upwards
                        // and fade out.
                        androidx.compose.animation.AnimatedVisibility(
                            visible = !showInnerTextField,
                            enter = expandVertically(
                                expandFrom = Alignment.Top
                            ) + fadeIn(),
                            exit = shrinkVertically(
                                shrinkTowards = Alignment.Top
                            ) + fadeOut(),
                        ) {
                            LabelMagnified(
                                configuration = configuration,
                                label = label,
                                enabled = enabled,
                                isError = isError,
                            )
                        }

                        // The small label is stacked above the input in a Column, so it pushes the
                        // text down as it expands.
                        Column {
                            // Uses the default expand and shrink directions, unlike the large
                            // label, which is anchored at the top.
                            androidx.compose.animation.AnimatedVisibility(
                                visible = showInnerTextField,
                                enter = expandVertically() + fadeIn(),
                                exit = shrinkVertically() + fadeOut(),
                            ) {
                                LabelMinified(
                                    configuration = configuration,
                                    label = label,
                                    enabled = enabled,
                                    isError = isError,
                                )
                            }

                            innerTextField()
                        }
                    } ?: innerTextField()
                }

                // The trailing slot is placed before the leadingIcon slot. When both are present,
                // the clear button, which arrives as leadingIcon, is therefore the last element at
                // the end of the row.
                trailingIcon?.let {
                    Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                        it()
                    }
                }

                leadingIcon?.let {
                    Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                        it()
                    }
                }
            }

            // The supporting text sits below the border, outside the row.
            SupportingText(
                configuration = configuration,
                enabled = enabled,
                isError = isError,
                supportingText = supportingText,
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        // In the error state the field itself reports this same text as its error
                        // description, so hiding it here keeps it from being read twice.
                        if (isError) {
                            hideFromAccessibility()
                        }
                    },
            )
        }
    }

    @Composable
    internal fun SupportingText(
        modifier: Modifier = Modifier,
        configuration: ConfigurationTextField,
        enabled: Boolean,
        isError: Boolean,
        supportingText: String?,
    ) {
        // Nothing is composed for null or empty text, so no top padding is added either.
        if (!supportingText.isNullOrEmpty()) {
            Text(
                text = supportingText,
                style = LVAppDalteTiaTheme.typography.labelXSRegular,
                modifier = modifier
                    .withSemanticsId("dropdown_supporting_text")
                    .padding(top = supportingTextTopPadding),
                color = when {
                    !enabled -> configuration.supportingTextColorDisabled
                    isError -> configuration.supportingTextColorError
                    else -> configuration.supportingTextColorEnabled
                },
            )
        }
    }
}

/**
 * Spring used by the padding transition; only the stiffness is set, so the damping takes the
 * spring default.
 */
internal val stiffSpring: SpringSpec<Float> =
  spring(stiffness = 400.0f)

/**
 * Adapts a plain String value to the TextFieldValue overload, so the caller deals only with text
 * while the selection and composition survive recompositions. The caller's value always replaces
 * the text, and onValueChange fires only when the text actually changes.
 */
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
  trailingIconContentDescription: String? = null,
  clearWhenNonEmpty: Boolean = false,
) {
  // Holds the full TextFieldValue (selection, composition) for a plain String value
  val textFieldValueState = remember { mutableStateOf(TextFieldValue(text = value)) }
  // Each composition pairs the stored selection and composition with the caller's current text, so
  // the caller stays the source of truth for the text.
  val textFieldValue = textFieldValueState.value.copy(text = value)

  // Writes the merged value back only after the composition has been applied, so a discarded
  // composition does not change the stored state.
  SideEffect {
    textFieldValueState.value = textFieldValue
  }

  // Reset to the caller's value whenever that value changes; each edit is compared against it to
  // filter out selection-only updates.
  val lastTextValue = remember(value) { mutableStateOf(value) }

  // Example: with the text "abc", moving the cursor yields a new value with the same text, which
  // updates the stored selection but does not call onValueChange; typing "d" calls it with "abcd".
  LVTextFieldInternal(
    textFieldValue,
    onValueChange = { newValue ->
      textFieldValueState.value = newValue
      val textChanged = lastTextValue.value != newValue.text
      lastTextValue.value = newValue.text
      if (textChanged) {
        // If the caller does not adopt the new text, the next composition puts the caller's own
        // value back into the field.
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
    trailingIconContentDescription = trailingIconContentDescription,
    clearWhenNonEmpty = clearWhenNonEmpty,
  )
}

/**
 * Full implementation: provides colors through composition locals, builds the field modifier with
 * focus and error semantics, styles the text for the layout direction and assembles the decoration
 * with the trailing icon and the optional clear button. Unlike the String overload, onValueChange
 * here receives every change, including selection-only ones.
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
  trailingIconContentDescription: String? = null,
  clearWhenNonEmpty: Boolean = false,
) {
  // The handle and selection background colors come from the configuration instead of the theme
  // defaults, for everything inside the provider.
  val textSelectionColors = TextSelectionColors(
    configuration.handleColor,
    configuration.textSelectionBackgroundColor,
  )
  // Both textAlign and textDirection below branch on this value.
  val systemLayoutDirection = LocalLayoutDirection.current

  CompositionLocalProvider(
    LocalTextSelectionColors provides textSelectionColors,
    LocalAutofillHighlightColor provides configuration.autofillBackgroundColor,
  ) {
    // Remembered so that the clear button can return focus to this same field after clearing it.
    val focusRequester = remember { FocusRequester() }
    // Focus is read from the shared interactionSource, which BasicTextField updates, so a
    // caller-supplied source also observes this field's focus.
    val isFocused by interactionSource.collectIsFocusedAsState()
    val finalModifier =
      modifier
        .withSemanticsId("dropdown_value_text")
        .focusRequester(focusRequester)
        .semantics {
          // In the error state the field becomes a polite live region, so accessibility services
          // announce changes without interrupting current speech.
          if (isError) {
            liveRegion = LiveRegionMode.Polite
          }
        }
        .then(
          if (isError) {
            // The error description is the supporting text, else the placeholder text, or empty
            // when there is neither.
            Modifier.semantics { error(supportingText ?: placeholder.orEmpty()) }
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
              // The disabled color wins over the error color, and the enabled color applies
              // otherwise.
              !enabled -> configuration.textColorDisabled
              isError -> configuration.textColorError
              else -> configuration.textColorEnabled
            },
          textAlign =
            if (systemLayoutDirection == LayoutDirection.Rtl) {
              // Right, not End: End follows the text's own direction, which would put
              // right-to-left input at the left edge.
              TextAlign.Right
            } else {
              TextAlign.Start
            },
          textDirection =
            when {
              // Passwords stay left to right; other input in right-to-left layouts follows its
              // content.
              systemLayoutDirection == LayoutDirection.Rtl &&
                  keyboardOptions.keyboardType ==
                    KeyboardType.Password -> TextDirection.Ltr
              systemLayoutDirection == LayoutDirection.Rtl -> TextDirection.Content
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
            // The clear button needs the mode to allow it and, when clearWhenNonEmpty is set, some
            // text. Example: WhileEditing with clearWhenNonEmpty on an empty, focused field gives
            // false.
            ClearButtonMode.Never -> false
            ClearButtonMode.Always -> true
            ClearButtonMode.WhileEditing -> isFocused
          } && (!clearWhenNonEmpty || value.text.isNotEmpty())
        val trailingIconSlot: (@Composable () -> Unit)? =
          if (iconRes != null) {
            {
              // The icon's description falls back to the supporting text and then to an empty
              // string.
              LVTextFieldInternal.TrailingIcon(
                trailingModifier,
                iconRes,
                trailingIconContentDescription ?: supportingText ?: "",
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
                  // Clearing sends an empty TextFieldValue, which also resets the selection.
                  // Through the String overload, this reaches the caller only if the text was not
                  // already empty.
                  onValueChange(TextFieldValue())
                  // Requests focus so that the field is focused after it is cleared.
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
          // The field's error or assistive text, else its placeholder, goes under the field.
          supportingText ?: placeholder,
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
 * Shows three read-only fields with active off, so none of them gets bottom padding. They are a
 * multi-line field in error with no supporting text or placeholder, whose error description is
 * therefore empty, a single-line field, and a multi-line field in error with supporting text.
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
          .background(LVAppDalteTiaTheme.colors.sem.surfaceExtraLight)
          .padding(LVAppDalteTiaTheme.spacings.spacing16),
      horizontalAlignment = Alignment.CenterHorizontally,
      verticalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing40),
    ) {
      LVTextFieldInternal(
        multilineText,
        onValueChange = { multilineText = it },
        configuration =
          LVAppDalteTiaTheme.textFields.primary.copy(
            borderColorFocused = LVAppDalteTiaTheme.colors.sem.borderThin,
            textColorEnabled = LVAppDalteTiaTheme.colors.core.interactive,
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
            borderColorFocused = LVAppDalteTiaTheme.colors.sem.borderThin,
            textColorEnabled = LVAppDalteTiaTheme.colors.core.interactive,
          ),
        readOnly = true,
        active = false,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii, autoCorrect = false),
        label = "Label",
        singleLine = true,
      )

      // Here the supporting text is hidden from accessibility and is read through the field's
      // error semantics instead.
      LVTextFieldInternal(
        errorText,
        onValueChange = { errorText = it },
        configuration =
          LVAppDalteTiaTheme.textFields.primary.copy(
            borderColorFocused = LVAppDalteTiaTheme.colors.sem.borderThin,
            textColorEnabled = LVAppDalteTiaTheme.colors.core.interactive,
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
