/*
 * Pairs a tab's string-resource title with the composable content it displays.
 */
package com.lanteren.android.presentation.screen.sylalix.components

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable

data class SylaLixTabRowItem(
    @StringRes val title: Int,
    val screen: @Composable () -> Unit
)
