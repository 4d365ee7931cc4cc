/*
 * Empty composable lambda that draws nothing when invoked.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.runtime.Composable

internal val NativeCartEmptyScreenPlaceholder: @Composable () -> Unit = {}
