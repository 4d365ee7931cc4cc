/*
 * Fills a lazy list: when invoked with a LazyListScope, it adds an optional leading asset item and
 * then one row per product. The board product becomes a photo or video item depending on its type.
 * It is dropped when it is null or its url fails the validity check. Clicks go back through the
 * callbacks given at construction.
 */
package com.lanteren.android.presentation.screen.wardrobing.look.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingProductUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingAssetTypeUiModel
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingBoardProductUiModel

/**
 * Implements Function1 so an instance can be passed wherever a LazyListScope.() -> Unit content
 * lambda is expected, such as a LazyColumn's content.
 */
internal class WardrobingLookProductListContent(
    private val boardProduct: WardrobingBoardProductUiModel?,
    private val products: List<WardrobingProductUiModel>,
    private val onAssetClick: (WardrobingBoardProductUiModel) -> Unit,
    private val context: Context,
    private val isLiked: Boolean,
    private val onProductClick: (SkuIdUiModel) -> Unit,
    private val onLikeClick: (SkuIdUiModel, String) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        boardProduct?.let {
            if (it.url.isValidNonBlankUrl()) {
                when (it.type) {
                    WardrobingAssetTypeUiModel.PHOTO -> scope.item {
                        LookProductListAsset(
                            onAssetClick = onAssetClick,
                            boardProduct = it
                        )
                    }

                    // Only the video item receives the Context; the photo item is built from the
                    // board product and click callback alone.
                    WardrobingAssetTypeUiModel.VIDEO -> scope.item {
                        LookProductListVideo(
                            boardProduct = it,
                            onAssetClick = onAssetClick,
                            context = context
                        )
                    }
                }
            }
        }

        // Products keep their list order, and every row gets the same isLiked flag rather than a
        // per-product value.
        products.forEach { product ->
            scope.item {
                LookProductListProduct(
                    product = product,
                    isLiked = isLiked,
                    onProductClick = onProductClick,
                    onLikeClick = onLikeClick
                )
            }
        }
    }
}
