/*
 * Keeps two composable lambdas that draw LVCardWithIcon as an SMS option, using the theme's phone
 * icon and fixed sample text.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * A Composable Singleton (from the Compose Compiler) that hosts
 * the composable lambdas for [LVCardWithIcon].
 */
public object ComposableSingletonsLVCardWithIconKt {
  /**
   * Passes the bare Modifier, so no size, padding or other modification is applied, and its
   * callback is an empty lambda.
   */
  internal val `lambda5500406`: @Composable () -> Unit = {
    LVCardWithIcon(
      Modifier,
      LVAppDalteTiaTheme.icons.phone,
      null,
      "SMS",
      "Get a response in up to 8 hours",
      0,
      {},
    )
  }

  /**
   * Makes the same call as lambda5500406, but adds a trailing false argument.
   */
  internal val `lambda-1459323246`: @Composable () -> Unit = {
    LVCardWithIcon(
      Modifier,
      LVAppDalteTiaTheme.icons.phone,
      null,
      "SMS",
      "Get a response in up to 8 hours",
      0,
      {},
      false,
    )
  }
}
