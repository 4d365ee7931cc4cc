package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * Wraps the row in the kit theme so LVAppDalteTiaTheme.icons resolves inside it.
 */
@Composable
private fun FloatingDarkThemeWrapper() {
    LVAppDalteTiaTheme { FloatingCloseBackRow() }
}
