/*
 * Holds two composable lambdas that render the error view and the empty view with placeholder
 * text, as preview content.
 */
package com.lanteren.android.daltetia.ui.theme.templates

import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

// Preview content for the empty and error views.
internal object ComposableSingletonsLVEmptyViewKt {
  internal val errorViewPreview: @Composable () -> Unit = {
    LVErrorView(
      title = "Title",
      description = "Description",
      buttonText = "Action"
    )
  }

  /**
   * Unlike the error view, the empty view also takes an icon from the theme and a link label.
   */
  internal val emptyViewPreview: @Composable () -> Unit = {
    LVEmptyView(
      icon = LVAppDalteTiaTheme.icons.clear,
      title = "Title",
      description = "Description",
      buttonText = "Action",
      linkText = "Link"
    )
  }
}
