/*
 * Supplies the Back bar's actions in FloatingCloseBackRow: one TopBarAction whose icon is read
 * from LVAppDalteTiaTheme when the lambda is composed, not when this is called.
 */
package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

fun FloatingBackContent() = @Composable { scope: TopBarActionScope, tint: LVColorScheme ->
    scope.TopBarAction(iconRes = LVAppDalteTiaTheme.icons.application, contentDescription = "", onClick = {}, colorScheme = tint)
}
