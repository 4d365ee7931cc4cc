/*
 * Declares a closed set of immutable values, each naming one screen display or one user action on
 * the product detail page, some carrying payloads such as SKU ids, titles, a product or a
 * variation type. The interface is sealed, so a when expression over it can be exhaustive without
 * an else branch. Adding a member then forces every such exhaustive when to handle it. The values
 * hold no behaviour and no shared state, so they can be created and passed in any order.
 */
package com.lanteren.android.presentation.screen.pdp.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.product.universal.VariationType

/**
 * Members without payload are data objects, so each is a single instance that prints its own name.
 * Members with payload are data classes compared field by field, so two events with equal fields
 * are equal.
 */
sealed interface PdpTrackingUiModel {

    /**
     * isExclusiveSaleEligible is the only property with a default, and it is nullable, so it has
     * three states: true, false, or null when it is not supplied. The two other flags must always
     * be passed.
     */
    data class PdpScreen(
        val isExclusiveSaleEligible: Boolean? = null,
        val isBackInStockEnabled: Boolean,
        val isFromNativeShare: Boolean,
    ) : PdpTrackingUiModel

    data object EditHotstampingCustomizationBottomSheetScreen : PdpTrackingUiModel

    data object CancelHotstampingCustomizationBottomSheetScreen : PdpTrackingUiModel

    data object EditPerfumeEngravingCustomizationBottomSheetScreen : PdpTrackingUiModel

    data object CancelPerfumeEngravingCustomizationBottomSheetScreen : PdpTrackingUiModel

    data object OnCloseAddCartEvent : PdpTrackingUiModel

    data object OnSeeYourCartEvent : PdpTrackingUiModel

    data object OnClickOnFindInStoreEvent : PdpTrackingUiModel

    data object OnMyMonogramCardClickEvent : PdpTrackingUiModel

    data object OnEngravingCardClickEvent : PdpTrackingUiModel

    data object OnHotstampingCardClickEvent : PdpTrackingUiModel

    data object OnPerfumeEngravingCardClickEvent : PdpTrackingUiModel

    data object OnMyMonogramCardUpdateClickEvent : PdpTrackingUiModel

    data object OnEngravingCardUpdateClickEvent : PdpTrackingUiModel

    data object OnHotstampingCardUpdateClickEvent : PdpTrackingUiModel

    data object OnPerfumeEngravingCardUpdateClickEvent : PdpTrackingUiModel

    data object OnDisplayNotECommerceInfoEvent : PdpTrackingUiModel

    data object OnShareButtonEvent : PdpTrackingUiModel

    data object OnShareOnScreenshotEvent : PdpTrackingUiModel

    data object OnGoToWebsiteProductPageEvent : PdpTrackingUiModel

    data class OnSelraTiaClickedEvent(val sku: SkuIdUiModel) : PdpTrackingUiModel

    /**
     * Direction is a single Boolean, so only two directions can be told apart: true for right and
     * false for anything else.
     */
    data class OnSwipeEvent(val sku: SkuIdUiModel, val right: Boolean) : PdpTrackingUiModel

    data class OnHighlightedContentClickedEvent(val sku: SkuIdUiModel, val title: String) : PdpTrackingUiModel

    data object OnSizeGuideClickEvent : PdpTrackingUiModel

    data object OnDisplayServerOverloadSheet : PdpTrackingUiModel

    data object OnDismissServerOverloadSheet : PdpTrackingUiModel

    /**
     * isInches being false covers every unit other than inches, because the event does not record
     * which unit was chosen.
     */
    data class OnSizeGuideUnitChangedEvent(val sku: SkuIdUiModel, val isInches: Boolean) : PdpTrackingUiModel

    data class OnContextualSizeEntryClickedEvent(val sku: SkuIdUiModel) : PdpTrackingUiModel

    data object OnSizeGuideClosedEvent : PdpTrackingUiModel

    data object OnSizeGuideCountryClickEvent : PdpTrackingUiModel

    data class OnCrossSellProductClickedEvent(val selectedSku: SkuIdUiModel) : PdpTrackingUiModel

    data class OnTryOnClickedEvent(val sku: SkuIdUiModel) : PdpTrackingUiModel

    /**
     * scrollPercentage is a plain Int with no range check here, so this type does not reject
     * values such as -5 or 150.
     */
    data class OnCrossSellProductSwipeEvent(val scrollPercentage: Int) : PdpTrackingUiModel

    data object OnSwipeYMALCarouselEvent : PdpTrackingUiModel

    /**
     * Only sku is nullable, so this event can be built without a current SKU, while relatedSku
     * must always be present.
     */
    data class OnOnHitOnYMALProductEvent(val sku: SkuIdUiModel?, val relatedSku: SkuIdUiModel) : PdpTrackingUiModel

    data object OnBannerArModelClickEvent : PdpTrackingUiModel

    data object OnAddToWishlistEvent : PdpTrackingUiModel

    /**
     * skus is not checked for emptiness. List equality makes two of these events equal only when
     * they hold the same SKUs in the same order, for example [a, b] is not equal to [b, a].
     */
    data class OnMoreVariationClickedEvent(val skus: List<SkuIdUiModel>, val variationType: VariationType) : PdpTrackingUiModel

    data class OnVariationClickedEvent(val sku: SkuIdUiModel, val variationType: VariationType) : PdpTrackingUiModel

    data object OnCancelHotstampingBottomSheetConfirmEvent : PdpTrackingUiModel

    data object OnCancelHotstampingBottomSheetCancelEvent : PdpTrackingUiModel

    data object OnAddToCartErrorEvent : PdpTrackingUiModel

    data object OnCancelPerfumeEngravingBottomSheetConfirmEvent : PdpTrackingUiModel

    data object OnCancelPerfumeEngravingBottomSheetCancelEvent : PdpTrackingUiModel

    /**
     * Carries the whole ProductUiModel rather than a SKU id, so equality of this event depends on
     * equality of that model.
     */
    data class OnAddToCartSuccessEvent(val product: ProductUiModel) : PdpTrackingUiModel

    data class OnEditorialContentCarouselSwipedEvent(val sku: SkuIdUiModel, val editorialContentId: String) : PdpTrackingUiModel

    data class OnEditorialContentItemClickedEvent(val sku: SkuIdUiModel, val editorialContentId: String) : PdpTrackingUiModel

    data object NotifyMeBottomSheetEvent : PdpTrackingUiModel

    data object OnCallForAvailabilityEvent : PdpTrackingUiModel

    data object OnProductAddToWishlistSuccessEvent : PdpTrackingUiModel

    data object NotifyMeOnProductPageEvent : PdpTrackingUiModel

    data object SylaLixPDPClickEvent : PdpTrackingUiModel

    data object OnCancelProductCustomizationBottomSheetConfirmEvent : PdpTrackingUiModel

    data object OnCancelProductCustomizationBottomSheetCancelEvent : PdpTrackingUiModel

    data object OnCancelProductCustomizationBottomSheetOpenEvent : PdpTrackingUiModel

    data object OnEditHotstampingBottomSheetEditEvent : PdpTrackingUiModel

    data object OnEditHotstampingBottomSheetDeleteEvent : PdpTrackingUiModel

    data object OnEditPerfumeEngravingBottomSheetEditEvent : PdpTrackingUiModel

    data object OnEditPerfumeEngravingBottomSheetDeleteEvent : PdpTrackingUiModel

    /**
     * sku may be null while title is required, unlike OnHighlightedContentClickedEvent, whose SKU
     * is mandatory.
     */
    data class OnPanelInfoEvent(val sku: SkuIdUiModel?, val title: String) : PdpTrackingUiModel

    data object OnCustomizeCardClickEvent : PdpTrackingUiModel
}
