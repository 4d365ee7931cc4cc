/*
 * Renders the store-mode product list. Segment labels for every StoreModeContentUIModel entry feed
 * a segmented-control state, and that state, the paging items and the callbacks go to
 * PlpStoreModeLazyColumnContent to build the LazyColumn body. The built content lambda is
 * memoized, so recompositions with unchanged inputs reuse it.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems
import com.lanteren.android.daltetia.ui.theme.molecules.rememberSegmentedControlState
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel

@Composable
fun PLPStoreMode(
    modifier: Modifier = Modifier,
    items: LazyPagingItems<PLPItemUiModel>,
    isStoreMode: Boolean = true,
    headerContent: (LazyListScope.() -> Unit)? = null,
    onColorClick: (PLPItemUiModel.ProductUiModel, ProductVariationUiModel) -> Unit,
    onWishlistChange: (PLPItemUiModel.ProductUiModel, Boolean) -> Unit,
    onProductClick: (PLPItemUiModel.ProductUiModel) -> Unit,
    onContentChange: (StoreModeContentUIModel) -> Unit
) {
    val context = LocalContext.current
    // Labels follow the enum's declaration order, so a segment index equals the matching entry's
    // index in StoreModeContentUIModel.entries.
    val segments = StoreModeContentUIModel.entries.map { stringResource(it.label) }
    // The control starts on the segment at initialValue's position in entries, which matches the
    // label order built above.
    val segmentedControlState = rememberSegmentedControlState(
        labels = segments,
        initialIndex = StoreModeContentUIModel.entries.indexOf(StoreModeContentUIModel.initialValue)
    )
    // The list content is rebuilt only when one of its inputs changes
    val lazyColumnContent = remember(
        segmentedControlState,
        onContentChange,
        items,
        isStoreMode,
        context,
        headerContent,
        onColorClick,
        onWishlistChange,
        onProductClick
    ) {
        // The result is a LazyListScope extension lambda and is passed unchanged as the LazyColumn
        // content.
        PlpStoreModeLazyColumnContent(
            segmentedControlState,
            items,
            isStoreMode,
            context,
            headerContent, onColorClick, onWishlistChange, onProductClick, onContentChange
        )
    }
    LazyColumn(
        modifier = modifier,
        content = lazyColumnContent
    )
}
