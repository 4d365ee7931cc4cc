package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
class DropdownState(
    val options: List<DropdownItem>,
    val selectedIndex: Int? = null,
    val enabled: Boolean,
) {
    /**
     * Only changed through onExpandedChange or close, so a disabled dropdown never opens.
     */
    var expanded by mutableStateOf(false)
        private set

    // Empty when nothing is selected or the index is out of range
    val selectedText: String = if (selectedIndex != null && selectedIndex in options.indices)
        options[selectedIndex].value
    else
        ""

    /**
     * Ignored while disabled, so the menu keeps its current expanded value.
     */
    fun onExpandedChange(state: Boolean){
        if (enabled) {
            expanded = state
        }
    }

    fun close() { expanded = false }

    fun onDismissRequest() = close()

    /**
     * Closes the menu; the pick is reported only when the dropdown and the picked option are
     * enabled.
     */
    fun onOptionSelected(index: Int): Boolean {
        close()
        return enabled && options.getOrNull(index)?.enabled == true
    }
}
