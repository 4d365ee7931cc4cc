/*
 * Empty composable lambda that renders nothing as error screen content.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.runtime.Composable

internal val NativeCartErrorScreenContent: @Composable () -> Unit = {}
