/*
 * Empty composable lambda used as placeholder content for the loading screen.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.runtime.Composable

internal val NativeCartLoadingScreenPlaceholder: @Composable () -> Unit = {}
