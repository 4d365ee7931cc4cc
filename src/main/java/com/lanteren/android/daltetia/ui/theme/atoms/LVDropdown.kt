@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MenuAnchorType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanteren.android.daltetia.ui.common.clearAndSetSemanticsById
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.configurations.ConfigurationTextField
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVReadOnlyTextField
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextFieldInternal

/**
 * Remembers a [DropdownState] for the given options, selection and enabled flag.
 * A new state is created whenever one of these inputs changes.
 */
@Composable
fun rememberDropdownState(
    options: List<DropdownItem>,
    selectedIndex: Int? = null,
    enabled: Boolean,
): DropdownState = remember(options, selectedIndex, enabled) {
    // Any change to options, selectedIndex or enabled replaces the state object, which drops its
    // expanded flag and any selection made in the menu that the caller has not passed back in as
    // selectedIndex.
    DropdownState(options, selectedIndex, enabled)
}

/**
 * Displays a read-only dropdown field that shows a selected value.
 *
 * This composable renders a form-like field with a label and a trailing chevron icon.
 * Selection handling is external to this composable.
 *
 * @param value The text to display inside the dropdown field.
 * @param label The label displayed above/near the field.
 * @param enabled Whether the dropdown interaction is enabled.
 * @param readOnly Whether the field is read-only.
 * @param action Click handler for the dropdown field.
 */
@Composable
fun LVDropdown(
    modifier: Modifier = Modifier,
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
    value: String,
    label: String,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    text: String? = null,
    action: () -> Unit = {},
) {
    LVReadOnlyTextField(
        value = value,
        modifier = modifier.withSemanticsId("dropdown_Section_view").semantics(properties = {}),
        scheme = scheme,
        enabled = enabled,
        label = label,
        supportingText = text,
        onFocus = action,
        icon = LVAppDalteTiaTheme.icons.chevronDown,
    )
}

/**
 * A dropdown field backed by Material 3 [ExposedDropdownMenuBox].
 *
 * It composes:
 * - A text field showing the selected option
 * - A dropdown menu handling selection and expand/collapse state
 *
 * Theme configurations:
 * - Container & labels: [ConfigurationTextField] via the theme catalog
 * - Menu background: [ConfigurationTextField.dropDownBackgroundColor]
 * - Menu item text: [ConfigurationTextField.dropDownTextColorEnabled] /
 *   [ConfigurationTextField.dropDownTextColorDisabled]
 *
 * Behavior notes:
 * - Users can select a single item from the menu.
 * - Focusing the field expands the menu. The arrow icon points up while the menu is expanded
 *   and down otherwise.
 *
 * Accessibility:
 * - The outer container exposes the test tag `dropdown_Section_view`.
 * - The selectable input surface exposes the test tag `dropdown_arrow_button`.
 *
 * @param modifier Modifier to be applied to the dropdown layout container.
 * @param scheme Defines the color scheme to be applied to the dropdown.
 * @param label Label text displayed above the field.
 * @param options List of options shown inside the dropdown menu, each option defines
 * the label and an enabled state.
 * @param selectedIndex
 *   Index of the selected option (0-based). Use `null` to represent no selected option.
 * @param enabled
 *   Controls whether the dropdown interactions are enabled.
 * @param readOnly
 *   Whether the field is read-only.
 * @param text
 *   Optional supporting/error text displayed below the field.
 * @param isError
 *   Whether the field is drawn in its error state.
 * @param onSelected callback invoked with the selected item index when
 *   the user selects an option.
 */
@Composable
fun LVDropdown(
    modifier: Modifier = Modifier,
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
    label: String,
    options: List<DropdownItem>,
    selectedIndex: Int? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    text: String? = null,
    isError: Boolean = false,
    onSelected: (selectedIndex: Int) -> Unit = {},
) {
    // The remembered state is keyed on all three inputs, so passing a new options list instance
    // each recomposition recreates the state and collapses an open menu.
    val dropdownState = rememberDropdownState(options, selectedIndex, enabled)
    val interactionSource = remember { MutableInteractionSource() }

    // The when is exhaustive over LVColorScheme, so adding a scheme value will not compile until
    // it is mapped to a text field configuration here.
    val fieldConfig = when (scheme) {
        LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.textFields.primary
        LVColorScheme.INVERT -> LVAppDalteTiaTheme.textFields.primaryInvert
    }

    ExposedDropdownMenuBox(
        expanded = dropdownState.expanded,
        onExpandedChange = dropdownState::onExpandedChange,
        modifier = modifier.withSemanticsId("dropdown_Section_view"),
    ) {
        val focusRequester = remember { FocusRequester() }
        // Keyed on the interaction source and the dropdown state, so the collector restarts
        // whenever a new state is remembered and always reads the current dropdownState.
        LaunchedEffect(interactionSource, dropdownState) {
            interactionSource.interactions.collect { interaction ->
                if (interaction is FocusInteraction.Focus &&
                    !dropdownState.expanded
                ) {
                    // Focus opens the menu, which covers keyboard or accessibility focus as well
                    // as taps. The expanded check avoids re-sending an open request while the menu
                    // is already shown.
                    dropdownState.onExpandedChange(true)
                }
            }
        }

        // The field only displays the selected text. onValueChange ignores input, and the value
        // changes only through dropdownState.
        LVTextFieldInternal(
            value = dropdownState.selectedText,
            onValueChange = {},
            configuration = fieldConfig,
            enabled = enabled,
            label = label,
            readOnly = readOnly,
            supportingText = text,
            isError = isError,
            singleLine = true,
            iconRes = if (dropdownState.expanded) {
                LVAppDalteTiaTheme.icons.chevronUp
            } else {
                LVAppDalteTiaTheme.icons.chevronDown
            },
            interactionSource = interactionSource,
            modifier = Modifier
                .focusRequester(focusRequester)
                .menuAnchor(MenuAnchorType.PrimaryNotEditable),
            trailingModifier = Modifier.clearAndSetSemanticsById("dropdown_arrow_button"),
        )

        val menuModifier = Modifier.background(fieldConfig.dropDownBackgroundColor)

        ExposedDropdownMenu(
            expanded = dropdownState.expanded,
            onDismissRequest = dropdownState::onDismissRequest,
            modifier = menuModifier,
        ) {
            // Each option's position in the list is the index handed to onOptionSelected and
            // onSelected. Reordering options changes which index a row reports.
            options.forEachIndexed { index, item ->
                val onItemClick = remember(dropdownState, onSelected, index) {
                    {
                        // The state decides whether the pick should be reported. onSelected runs
                        // only when onOptionSelected returns true, so the caller is not notified
                        // for picks the state rejects.
                        val shouldDispatchCallbacks = dropdownState.onOptionSelected(index)
                        if (shouldDispatchCallbacks) {
                            onSelected(index)
                        }
                    }
                }
                // Disabled items keep their row but cannot be clicked, and their text uses the
                // disabled color from the configuration.
                DropdownMenuItem(
                    text = {
                        val itemTextColor = if (item.enabled) {
                            fieldConfig.dropDownTextColorEnabled
                        } else {
                            fieldConfig.dropDownTextColorDisabled
                        }

                        BasicText(
                            text = item.value,
                            style = LVAppDalteTiaTheme.typography.bodyM.copy(
                                color = itemTextColor,
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    },
                    onClick = onItemClick,
                    enabled = item.enabled,
                )
            }
        }
    }
}

@Preview
@Composable
private fun DropdownPreview() {
    LVAppDalteTiaTheme {
        val previewOptions = listOf(
            DropdownItem(value = "Option 1", enabled = true),
            DropdownItem(value = "Option 2", enabled = true),
            DropdownItem(value = "Option 3 (disabled)", enabled = false),
        )

        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            LVDropdown(
                label = "LVDropdown M3",
                options = previewOptions,
                selectedIndex = 1,
                enabled = true,
                scheme = LVColorScheme.DEFAULT,
            )
            LVDropdown(
                label = "LVDropdown M3",
                options = previewOptions,
                selectedIndex = 1,
                enabled = true,
                scheme = LVColorScheme.DEFAULT,
                readOnly = true,
            )
            LVDropdown(
                label = "LVDropdown M3",
                options = previewOptions,
                selectedIndex = 1,
                enabled = true,
                scheme = LVColorScheme.DEFAULT,
                text = "An error or supportive text has been properly started",
            )
        }
    }
}
