/*
 * Holds a single composable lambda that stacks two FeedHeader instances in a Column, one with the
 * light theme and one with the dark theme, separated by a fixed spacer.
 */
package com.lanteren.android.presentation.screen.feed.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.feed.models.FeedTab
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedThemeUiModel

internal object ComposableSingletonsFeedHeaderKt {
  // Feed header shown once in the light and once in the dark theme.
  val headerLambda = @Composable {
    Column {
      // Both headers get the same inputs apart from theme: back-office flag on, the DISCOVER tab
      // selected, and empty click handlers, so taps do nothing.
      FeedHeader(
        theme = FeedThemeUiModel.LIGHT,
        flagBackOffice = true,
        selectedTab = FeedTab.DISCOVER,
        onTabClick = {},
        onSearchClick = {}
      )
      // The gap comes from the theme's dimens24 value.
      Spacer(Modifier.size(LVAppDalteTiaTheme.dimens.dimens24))
      FeedHeader(
        theme = FeedThemeUiModel.DARK,
        flagBackOffice = true,
        selectedTab = FeedTab.DISCOVER,
        onTabClick = {},
        onSearchClick = {}
      )
    }
  }
}
