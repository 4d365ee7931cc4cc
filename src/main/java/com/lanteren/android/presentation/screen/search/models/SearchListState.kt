/*
 * Load state of a search list. isPending is true for Idle and Loading, and false for Result and
 * Error.
 */
package com.lanteren.android.presentation.screen.search.models

sealed class SearchListState<T>(val isPending: Boolean) {
    class Idle<T> : SearchListState<T>(isPending = true)
    class Loading<T> : SearchListState<T>(isPending = true)
    class Result<T>(val list: List<T>) : SearchListState<T>(isPending = false)
    /**
     * message defaults to null when no error text is given.
     */
    class Error<T> (val message: String? = null) : SearchListState<T>(isPending = false)
}
