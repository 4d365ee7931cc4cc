/*
 * Wraps showSuggestionSkeleton in a lambda that ignores both of its arguments.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.compose.runtime.Composable

internal object SuggestionSkeletonLambda {

    @JvmField
    val instance: @Composable ((Int, Any?) -> Unit) = { _, _ ->
        showSuggestionSkeleton()
    }
}
