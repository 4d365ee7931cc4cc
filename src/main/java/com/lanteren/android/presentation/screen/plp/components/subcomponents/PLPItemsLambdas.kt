/*
 * Groups composable lambdas for product-list content, built from the mock item or fixed strings
 * with no-op callbacks. The LazyItemScope lambdas only compile inside a lazy list item, because
 * fillParentMaxWidth and fillParentMaxSize size them against the list's viewport instead of their
 * own content.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.plp.components.mocks.plpItemMock
import com.lanteren.foundation.resources.phrase.CoreR

internal object PLPItemsLambdas {
    val itemFillWidthLambda: @Composable LazyItemScope.() -> Unit = {
        showBottomLoader(Modifier.fillParentMaxWidth())
    }
    val itemFillSizeLambda: @Composable LazyItemScope.() -> Unit = {
        showError(Modifier.fillParentMaxSize())
    }
    val emptyStateItemLambda: @Composable LazyItemScope.() -> Unit = {
        showEmptyMessage(
            Modifier
                .fillParentMaxSize()
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing80),
            stringResource(CoreR.string.store_mode_catalog_no_result_title),
            stringResource(CoreR.string.store_mode_catalog_no_result_message),
        )
    }
    val emptyMessageLambda: @Composable () -> Unit = {
        showEmptyMessage(
            Modifier, "Title", "Message"
        )
    }
    val productPairLambda: @Composable () -> Unit = {
        showProductLine(plpItemMock to plpItemMock, { _, _ -> }, { _, _ -> }, {})
    }
    val productCellPreviewLambda: @Composable () -> Unit = {
        ProductCell(Modifier, plpItemMock, {}, {}, {})
    }
}
