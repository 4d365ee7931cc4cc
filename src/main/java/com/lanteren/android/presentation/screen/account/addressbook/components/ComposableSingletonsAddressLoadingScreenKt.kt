/*
 * Holds reusable composables for the address loading state: an empty slot, a wrapper that renders
 * AddressLoadingScreen with that slot, and a padded body showing a progress indicator over the
 * theme background. As properties of an object, each is created once and shared by all callers.
 */
package com.lanteren.android.presentation.screen.account.addressbook.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.ProgressView
import theme.ThemeHelpers

object ComposableSingletonsAddressLoadingScreenKt {

    internal val lambda1: @Composable () -> Unit = {
    }
    internal val lambda2: @Composable () -> Unit = {
        AddressLoadingScreen(lambda1)
    }
    // Full-size themed background with a centered progress indicator
    internal val lambda3: @Composable (PaddingValues) -> Unit = { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(ThemeHelpers.backgroundColor(LVAppDalteTiaTheme, currentComposer, 0)),
            contentAlignment = Alignment.Center
        ) {
            // contentAlignment centers the indicator. Padding is applied before background, so the
            // background paints only inside the padded area, not the inset.
            ProgressView()
        }
    }
}
