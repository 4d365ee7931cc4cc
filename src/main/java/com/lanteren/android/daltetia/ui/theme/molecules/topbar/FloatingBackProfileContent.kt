/*
 * Supplies the Back bar's actions in FloatingCloseBackAltRow, forwarding the scope and tint it
 * receives from whichever top bar invokes it straight to TopBarAction.
 */
package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

fun FloatingBackProfileContent() = @Composable { scope: TopBarActionScope, tint: LVColorScheme ->
    scope.TopBarAction(iconRes = LVAppDalteTiaTheme.icons.application, contentDescription = "", onClick = {}, colorScheme = tint)
}
