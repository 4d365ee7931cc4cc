/*
 * One dropdown option: its text and whether picking it counts.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

data class DropdownItem(
    val value: String,
    val enabled: Boolean = true,
)
