/*
 * Supplies the Close bar's actions in FloatingCloseBackRow; TopBarAction is called on the received
 * scope, so only code holding a TopBarActionScope can draw it.
 */
package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

fun FloatingCloseContent() = @Composable { scope: TopBarActionScope, tint: LVColorScheme ->
    scope.TopBarAction(iconRes = LVAppDalteTiaTheme.icons.application, contentDescription = "", onClick = {}, colorScheme = tint)
}
