/*
 * Builds the PLP list body as a function over LazyListScope, so an instance can be passed wherever
 * LazyColumn content is expected. invoke checks the paging load states in a fixed priority (error,
 * then loading, then empty) and stops at the first match. Only when none matches does it emit the
 * paged products and the trailing items.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents

import android.content.Context

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel

/**
 * Content of the PLP lazy column: the header when there is more than one item, then either the error item,
 * the loader, the empty content or the paged items followed by the footer.
 */
internal class PlpLazyColumnContent(
  private val items: List<LineComposeModel>,
  private val pagingItems: LazyPagingItems<PLPItemUiModel>,
  private val isPaused: Boolean,
  private val showLoading: Boolean,
  private val context: Context,
  private val emptyContent: (LazyListScope.() -> Unit)?,
  private val onColourClick: (PLPItemUiModel.ProductUiModel, ProductVariationUiModel) -> Unit,
  private val onFavoriteClick: (PLPItemUiModel.ProductUiModel, Boolean) -> Unit,
  private val itemKeyProvider: (LineComposeModel?) -> Any?,
  private val searchQuery: String,
  private val onRefine: (String, String) -> Unit,
  private val onRefineClick: (String) -> Unit,
  private val showFooter: Boolean
) : (LazyListScope) -> Unit {
  override fun invoke(scope: LazyListScope) {
    scope.run {
      // The result count header is added before any state check, so it stays visible above the
      // error, loader and empty states too.
      if (items.size > 1) {
        item {
          ResultCountContent(items, searchQuery, onRefine, onRefineClick)
        }
      }

      // The error screen wins only when nothing has loaded yet or paging is paused. For example,
      // with refresh in Error, 20 items shown and isPaused false, the condition is false and the
      // existing items stay on screen.
      if ((pagingItems.loadState.refresh is LoadState.Error ||
            (pagingItems.loadState.append is LoadState.Error && pagingItems.itemCount == 0)) &&
        (pagingItems.itemCount == 0 || isPaused)
      ) {
        item { TotalEmptyPlpContent() }
        // return@run leaves the run block, which is the whole body of invoke, so nothing after
        // this is added.
        return@run
      }

      // This has the same shape as the error check but is also gated by showLoading. With
      // showLoading false, a first load with zero items falls through to the empty or item
      // branches.
      if ((pagingItems.loadState.refresh is LoadState.Loading ||
            (pagingItems.loadState.append is LoadState.Loading && pagingItems.itemCount == 0)) &&
        showLoading &&
        (pagingItems.itemCount == 0 || isPaused)
      ) {
        addPlpMainLoader(context)
        return@run
      }

      // This is reached only after the error and loader branches declined. With a null
      // emptyContent, a zero-item list still gets the item section, footer and spacer below.
      if (emptyContent != null && pagingItems.itemCount == 0) {
        emptyContent.invoke(this)
        return@run
      }

      addPlpMainContentItems(pagingItems, onColourClick, onFavoriteClick, itemKeyProvider)

      if (pagingItems.loadState.append is LoadState.Loading) {
        item {
          Box(modifier = Modifier.fillMaxWidth().padding(8.dp), contentAlignment = Alignment.Center) {}
        }
      }

      // The footer and the navigation bar spacer close the list only on this path, not after the
      // early returns.
      item { PLPContentFooter(showFooter, pagingItems) }
      item { NavigationBarSpacer() }
    }
  }
}
