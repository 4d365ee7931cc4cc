/*
 * Wraps the activity's screen content in the app theme, so the composed UI takes its styling.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty

import androidx.compose.runtime.Composable

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Suppress("NOTHING_TO_INLINE")
@Composable
internal fun BeautyVtoActivity.BeautyVtoOnCreateContent() {
    LVAppDalteTiaTheme {
        BeautyVtoActivityContent()
    }
}
