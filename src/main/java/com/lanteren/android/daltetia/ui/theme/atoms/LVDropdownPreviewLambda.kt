/*
 * Stacks six LVDropdown variants in a padded, 8dp-spaced column, all built from one shared option
 * list. The first two read the same remembered index and get the same callback, so a selection
 * reported by either one updates both. The rest show the defaults, error, disabled and value-only
 * cases.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LVDropdownPreviewLambda() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the third item takes a second argument, false. The others use DropdownItem's
        // default for it.
        val dropdownList = listOf(
            DropdownItem("Option 1"), DropdownItem("Option 2"),
            DropdownItem("Option 3", false), DropdownItem("Option 4")
        )
        // Starts at 1. remember keeps the index across recompositions, and intValue is read during
        // composition, so writing it recomposes both dropdowns that use it.
        val selectedAspectRatioState = remember { mutableIntStateOf(1) }
        // One remembered callback shared by both selectable dropdowns
        val onSelectedChange: (Int) -> Unit = remember { { selectedAspectRatioState.intValue = it } }
        // Passing an error message here without isError shows how the message behaves when no error
        // flag is set.
        LVDropdown(
            modifier = Modifier.padding(horizontal = 16.dp),
            label = "Dropdown",
            options = dropdownList,
            selectedIndex = selectedAspectRatioState.intValue,
            text = "Mandatory field",
            onSelected = onSelectedChange,
        )
        // Uses the same state and callback as the first dropdown, but fills the width and passes
        // no text.
        LVDropdown(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            label = "Dropdown",
            options = dropdownList,
            selectedIndex = selectedAspectRatioState.intValue,
            onSelected = onSelectedChange,
        )
        // Passes options but no selectedIndex or onSelected, so it relies on LVDropdown's defaults
        // for both.
        LVDropdown(
            modifier = Modifier.fillMaxWidth(),
            label = "Dropdown",
            options = dropdownList,
        )
        // Sets isError together with text, the pairing the first dropdown leaves out.
        LVDropdown(
            label = "Dropdown",
            options = dropdownList,
            isError = true,
            text = "Error message",
        )
        // Disabled variant; it keeps an error message to show how that text appears while enabled
        // is false.
        LVDropdown(
            label = "Dropdown",
            options = dropdownList,
            enabled = false,
            text = "Error message",
        )
        // Passes a value and no options, so the options come from LVDropdown's default.
        LVDropdown(
            label = "Selected text",
            value = "Dropdown no popup"
        )
    }
}
