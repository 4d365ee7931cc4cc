/*
 * Holds eight composable lambdas as fixed fields of one object: two take a PanelInfoHtmlItem, two
 * a PanelInfoNativeItem, one a PanelInfoSectionsItem and three take nothing. Each one ignores its
 * argument and draws nothing. Because they are vals on an object, every caller shares the same
 * instance.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoHtmlItem
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoNativeItem
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoSectionsItem

// Shared composable lambda instances used by CollapsingDetailList.
public object ComposableSingletonsCollapsingDetailListKt {
  internal val lambda1543386197: @Composable (PanelInfoHtmlItem) -> Unit = { _: PanelInfoHtmlItem -> }

  internal val lambda88610301: @Composable (PanelInfoNativeItem) -> Unit = { _: PanelInfoNativeItem -> }

  /**
   * Refers to the top-level CollapsingDetailListLambda308898097 instead of an inline lambda. That
   * lambda also ignores the item, so it behaves like the other item lambdas here.
   */
  internal val lambda308898097: @Composable (PanelInfoSectionsItem) -> Unit =
      CollapsingDetailListLambda308898097

  internal val lambda1918174959: @Composable () -> Unit = {}

  internal val lambda993619505: @Composable () -> Unit = {}

  internal val lambda858775437: @Composable (PanelInfoHtmlItem) -> Unit = { _: PanelInfoHtmlItem -> }

  internal val lambda83421688: @Composable (PanelInfoNativeItem) -> Unit = { _: PanelInfoNativeItem -> }

  internal val lambda641460892: @Composable () -> Unit = {}
}
