/*
 * Keeps the local variables of TelneTixViewModelImpl.updateProductSectionsWishlist between
 * suspension points, so its walk over sections, products and product infos can go on where it
 * stopped. The view model passes this object as its continuation. When the awaited call completes,
 * invokeSuspend stores the outcome in result and calls the same method again, with this object
 * carrying the saved iterators, indices and current items.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanteren.android.presentation.screen.telnetix

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lanteren.android.presentation.screen.telnetix.models.ProductsArticleSectionUiModel
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the suspended state of TelneTixViewModelImpl.updateProductSectionsWishlist and resumes it
private class ProductSectionsWishlistContinuation(
    val viewModel: TelneTixViewModelImpl,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var snapshotSections: SnapshotStateList<ProductsArticleSectionUiModel>? = null
    var currentSection: ProductsArticleSectionUiModel? = null
    var updatedSections: SnapshotStateList<ProductsArticleSectionUiModel>? = null
    var productsCollection: Collection<*>? = null
    var sectionIterator: Iterator<*>? = null
    var productInfoCollection: Collection<*>? = null
    var productInfo: ProductsArticleSectionUiModel.ProductInfoUiModel? = null
    var immersiveProduct: ProductsArticleSectionUiModel.ImmersiveProductUiModel? = null
    var sectionIndex: Int = 0
    var productIndex: Int = 0
    var infoIndex: Int = 0
    var result: Result<Any?> = Result.success(null)
    var continuationFlags: Int = 0

    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        // Only the sign bit is set on each resume; the lower bits of continuationFlags keep their
        // value.
        continuationFlags = continuationFlags or Int.MIN_VALUE
        return with(viewModel) { updateProductSectionsWishlist(this@ProductSectionsWishlistContinuation) }
    }
}
