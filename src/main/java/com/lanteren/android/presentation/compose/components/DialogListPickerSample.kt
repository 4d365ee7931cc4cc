/*
 * Shows the dialog list picker with three fixed title entries and keeps the chosen entry in
 * remembered state, so each click recomposes the picker with that entry as current.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

internal object DialogListPickerSample {
    @Composable
    fun invoke() {
        // Starts as null, so no entry is current until the first click.
        var gender by remember { mutableStateOf<ListPickerItem?>(null) }

        // The third entry is built with isEnabled false.
        val list = listOf(ListPickerItem(name = "Mr", isEnabled = true), ListPickerItem(name = "Mrs", isEnabled = true), ListPickerItem(name = "Mx", isEnabled = false))

        LVDialogListPicker(modifier = Modifier, title = "Title", currentItem = gender, itemList = list, onItemClick = remember { { item, _ -> gender = item } })
    }
}
