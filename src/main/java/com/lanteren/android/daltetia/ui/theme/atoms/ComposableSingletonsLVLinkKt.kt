/*
 * Holds one shared composable block that draws LVLinksNoTheme, returned unchanged by its internal
 * getter.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.runtime.Composable

object ComposableSingletonsLVLinkKt {
  @JvmField
  val linksLambda: @Composable () -> Unit = @Composable {
    LVLinksNoTheme()
  }

  internal val `lambda$1456942584`: @Composable () -> Unit
    get() = linksLambda
}
