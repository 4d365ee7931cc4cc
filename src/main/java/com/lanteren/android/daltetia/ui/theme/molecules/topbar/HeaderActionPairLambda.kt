/*
 * Builds the action slot for HeaderTitleBlock, drawing two TopBarActions with the same application
 * icon and the tint passed in; both read the icon from LVAppDalteTiaTheme.icons at composition
 * time.
 */
package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

fun HeaderActionPairContent() = @Composable { scope: TopBarActionScope, tint: LVColorScheme ->
    scope.TopBarAction(iconRes = LVAppDalteTiaTheme.icons.application, contentDescription = "", onClick = {}, colorScheme = tint)
    scope.TopBarAction(iconRes = LVAppDalteTiaTheme.icons.application, contentDescription = "", onClick = {}, colorScheme = tint)
}
