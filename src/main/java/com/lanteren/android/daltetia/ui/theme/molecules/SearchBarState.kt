package com.lanteren.android.daltetia.ui.theme.molecules

/**
 * The state a [SearchBar] can be in.
 *
 */
internal enum class SearchBarState {
    /**
     * Order follows the bar's interaction steps.
     */
    Enabled,
    Selected,
    Typing,
    Completed,
}
