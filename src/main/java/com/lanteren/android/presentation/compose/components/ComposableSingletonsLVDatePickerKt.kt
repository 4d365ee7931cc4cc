package com.lanteren.android.presentation.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * A Composable Singleton (from the Compose Compiler) that hosts
 * the composable lambdas for [LVDatePicker].
 */
public object ComposableSingletonsLVDatePickerKt {
  /**
   * Cancel label content for the date picker, drawn in the theme highlight colour to match OK.
   */
  internal val `lambda-1544661250`: @Composable RowScope.() -> Unit =
      { Text("Cancel", color = LVAppDalteTiaTheme.colors.sem.highlight) }

  /**
   * OK label content; it keeps the same colour as Cancel so both buttons look alike.
   */
  internal val `lambda179947072`: @Composable RowScope.() -> Unit =
      { Text("OK", color = LVAppDalteTiaTheme.colors.sem.highlight) }
}
