/*
 * Holds an action slot of the top-bar slot type that ignores its scope and tint and draws nothing.
 */
package com.lanteren.android.daltetia.ui.theme.molecules.topbar

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVColorScheme

private val MediumTitleOnlyEmpty: @Composable (TopBarActionScope, LVColorScheme) -> Unit = { _, _ -> }
