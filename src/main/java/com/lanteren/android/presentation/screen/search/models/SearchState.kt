/*
 * Six mutually exclusive display modes for the search screen.
 */
package com.lanteren.android.presentation.screen.search.models

enum class SearchState {
    ERROR,
    HISTORY,
    TRENDING,
    SUCCESS_SEARCH,
    NO_RESULT_SEARCH,
    EMPTY_SCREEN
}
