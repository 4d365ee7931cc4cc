package com.lanteren.android.daltetia.ui.theme.molecules

/**
 * Data class defining a tab item with a title and an enabled flag.
 *
 */
data class TabItem(
    val title: String,
    val enabled: Boolean = true,
)
