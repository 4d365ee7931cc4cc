/*
 * Dispatches one of eleven PDP callbacks that take one argument, chosen by caseIndex, and reads
 * the current PdpViewState from the Compose State on each call. Most branches track an event built
 * from the product SKU and the argument. Others open the image viewer, the engraving page, the
 * customer-service phone flow, the product web page or another product page. p1 is cast per branch
 * to String, PanelInfoUiModel, ProductImageUiModel or CarouselSItemUiModel, so callers must pass
 * the type their index expects. Branches 3 to 6 do nothing without a product.
 */
package com.lanteren.android.presentation.screen.pdp

import androidx.compose.runtime.State
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.extensions.buildSiteUrl
import com.lanteren.android.presentation.extensions.openUrl
import com.lanteren.android.presentation.screen.imageviewer.ImageViewerActivity
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductImageUiModel

/**
 * Callback of [PdpActivity] taking one argument and reading the current [state]; the action is selected by [caseIndex].
 */
internal class PdpStateCallbackHandler(
    private val activity: PdpActivity,
    private val state: State<PdpViewState>,
    private val caseIndex: Int,
) : (Any) -> Unit {

    /**
     * Delegates to the primary constructor with state and activity swapped in the parameter list.
     */
    constructor(
        state: State<PdpViewState>,
        activity: PdpActivity,
        caseIndex: Int,
    ) : this(activity, state, caseIndex)

    override fun invoke(p1: Any) {
        when (caseIndex) {
            0 -> {
                // Cases 0 and 1 build the same event from a String title, while case 2 takes the
                // title from a PanelInfoUiModel.
                PdpActivity.viewModelOf(activity).trackPdpEvent(PdpTrackingUiModel.OnPanelInfoEvent(state.value.product?.sku, p1 as String))
            }
            1 -> {
                PdpActivity.viewModelOf(activity).trackPdpEvent(PdpTrackingUiModel.OnPanelInfoEvent(state.value.product?.sku, p1 as String))
            }
            2 -> {
                PdpActivity.viewModelOf(activity).trackPdpEvent(PdpTrackingUiModel.OnPanelInfoEvent(state.value.product?.sku, (p1 as PanelInfoUiModel).title))
            }
            3 -> {
                state.value.product?.let { product ->
                    PdpActivity.viewModelOf(activity).trackPdpEvent(PdpTrackingUiModel.OnEditorialContentCarouselSwipedEvent(product.sku, p1 as String))
                }
            }
            4 -> {
                state.value.product?.let { product ->
                    PdpActivity.viewModelOf(activity).trackPdpEvent(PdpTrackingUiModel.OnHighlightedContentClickedEvent(product.sku, p1 as String))
                }
            }
            5 -> state.value.product?.let { product ->
                val imageUrl = p1 as ProductImageUiModel
                // Keeps only image medias and drops any query string, so "a/b.jpg?w=400" becomes
                // "a/b.jpg" and URLs that differ only in parameters compare equal.
                val imagesUrl = product.medias.filterIsInstance<ProductImageUiModel>().map { productUiModel ->
                    productUiModel.url.substringBefore("?")
                }

                // With no images the viewer is not opened.
                if (imagesUrl.isNotEmpty()) {
                    // The clicked URL is stripped the same way so it matches its entry in the list.
                    val positionClicked = imagesUrl.indexOf(imageUrl.url.substringBefore("?"))
                    // If the clicked image is not among the product medias, indexOf gives -1, and
                    // that value reaches the viewer unchanged.
                    activity.startActivity(
                        ImageViewerActivity.createIntent(
                            activity,
                            ArrayList(imagesUrl),
                            positionClicked,
                            productBackground = product.background,
                        ),
                    )
                }
            }
            6 -> {
                state.value.product?.let { product ->
                    activity.startIntentActivity(
                        PdpDestinations.ToEngravingPage(
                            p1 as String,
                            product.sku,
                            product.name,
                            product.carat ?: "",
                        ).toIntent(activity),
                    )
                }
            }
            // Cases 7 and 8 differ only in the event they track, and both then pass the configured
            // customer service phone number to addToCartSafely.
            7 -> { PdpActivity.viewModelOf(activity).trackPdpEvent(PdpTrackingUiModel.OnDisplayNotECommerceInfoEvent); addToCartSafely(activity, state.value.pdpAppConfigValues.customerServicePhoneNumber) }
            8 -> { PdpActivity.viewModelOf(activity).trackPdpEvent(PdpTrackingUiModel.OnCallForAvailabilityEvent); addToCartSafely(activity, state.value.pdpAppConfigValues.customerServicePhoneNumber) }
            9 -> {
                PdpActivity.viewModelOf(activity).trackPdpEvent(PdpTrackingUiModel.OnGoToWebsiteProductPageEvent)
                activity.openUrl(state.value.product?.webUrl.orEmpty().buildSiteUrl(state.value.pdpAppConfigValues.lvWebSiteUrl ?: ""))
            }
            else -> {
                // Covers caseIndex 10 and any other value: the skuId of the tapped carousel item
                // is tracked and then opened as a new product page.
                val yearProduct = p1 as CarouselSItemUiModel
                PdpActivity.viewModelOf(activity).trackPdpEvent(PdpTrackingUiModel.OnOnHitOnYMALProductEvent(state.value.product?.sku, yearProduct.skuId))
                activity.startIntentActivity(PdpDestinations.ToProductPage(yearProduct.skuId).toIntent(activity))
            }
        }
    }
}
