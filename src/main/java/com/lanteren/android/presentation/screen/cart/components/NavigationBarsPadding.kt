/*
 * Wraps the navigation-bar padding modifier in a composable so that callers can pad content clear
 * of the navigation bar.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun navigationBarsPadding(): Modifier =
    Modifier.navigationBarsPadding()
