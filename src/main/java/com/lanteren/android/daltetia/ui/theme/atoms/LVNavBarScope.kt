package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.runtime.Composable

/** Semantic scope for LVNavBar content. */
interface LVNavBarScope {
    /** Text label with a count badge shown when the index is positive. */
    @Composable
    fun LVNavBarItem(
        title: String,
        index: Int,
    )
}
