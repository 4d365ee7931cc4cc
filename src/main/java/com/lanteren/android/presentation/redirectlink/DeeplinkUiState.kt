/*
 * UI state for deep-link handling, holding only a loading flag that defaults to false.
 */
package com.lanteren.android.presentation.redirectlink

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class DeeplinkUiState(
    val isLoading: Boolean = false,
)
