/*
 * Defines a composable Modifier lambda that emits no UI; the feature-flag preview uses it as
 * bottomContent.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val lambdaModifier3: @Composable (Modifier) -> Unit = { _ -> }
