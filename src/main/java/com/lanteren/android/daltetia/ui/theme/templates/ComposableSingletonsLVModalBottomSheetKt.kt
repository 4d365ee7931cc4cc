/*
 * Builds preview content for the generic bottom sheet: a full-size column that stacks two
 * LVGenericBottomSheetContent variants 16 dp apart, the second using iconPreview as its icon. Both
 * lambdas are object properties, so each lambda instance is created once with the object.
 */
package com.lanteren.android.daltetia.ui.theme.templates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.bottomsheet.BottomSheetIconScope

// Preview content for the generic bottom sheet.
internal object ComposableSingletonsLVModalBottomSheetKt {
  /**
   * Takes the Modifier as the lambda argument and passes it straight to StaticIcon, so the icon
   * gets whatever modifier the caller supplies.
   */
  internal val iconPreview: @Composable BottomSheetIconScope.(Modifier) -> Unit = {
    StaticIcon(
      resId = LVAppDalteTiaTheme.icons.checkRound,
      modifier = it,
      contentDescription = "Icon"
    )
  }

  internal val bottomSheetPreview: @Composable () -> Unit = {
    Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.Start
    ) {
      // The first variant has a title and no icon argument.
      LVGenericBottomSheetContent(
        description = "description",
        primaryButtonText = "primary action",
        secondaryButtonText = "secondary action",
        linkText = "link",
        title = "Preview"
      )
      // The second variant passes iconPreview and leaves out the title, so the two previews differ
      // in icon and title.
      LVGenericBottomSheetContent(
        bottomSheetIcon = iconPreview,
        primaryButtonText = "primary action",
        secondaryButtonText = "secondary action",
        linkText = "link",
        description = "Preview"
      )
    }
  }
}
