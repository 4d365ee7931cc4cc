/*
 * Defines a composable lambda that takes a Modifier and emits no UI.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val lambdaModifier2: @Composable (Modifier) -> Unit = { _ -> }
