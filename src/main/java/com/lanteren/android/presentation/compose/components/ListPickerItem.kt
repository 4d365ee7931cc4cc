package com.lanteren.android.presentation.compose.components

/**
 * One row of [LVDialogListPicker]: [value] is the text of the row (rows are matched on it) and
 * [previewValue] the text the field shows once the row is picked.
 */
data class ListPickerItem(
    val id: String,
    val value: String = id,
    val previewValue: String = value,
    val enabled: Boolean = true,
)
