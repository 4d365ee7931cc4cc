/*
 * Models the tracking data of the beauty VTO screens as immutable values, with one data class for
 * each case. Each case carries only the SKUs, content type, BeautyVtoMode or look id that it
 * records. Because the interface is sealed, a `when` expression over it must name every subtype or
 * have an else branch. Adding a case therefore stops such exhaustive `when` expressions from
 * compiling until they handle it. Data classes also give structural equality: two instances of the
 * same subtype are equal when their fields are equal, with lists compared element by element.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.tracking

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyProductTypeUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoMode

sealed interface BeautyVtoTrackingUiModel {
    /**
     * Records a SKU list and a content type but no BeautyVtoMode, unlike most of the events below.
     */
    data class VtoScreen(
        val skuList: List<SkuIdUiModel>,
        val contentType: BeautyProductTypeUiModel,
    ) : BeautyVtoTrackingUiModel

    data class OnCloseVtoScreenClickedEvent(
        val productSkuList: List<SkuIdUiModel>,
        val contentType: BeautyProductTypeUiModel,
        val beautyVtoMode: BeautyVtoMode,
    ) : BeautyVtoTrackingUiModel

    /**
     * Carries one SKU and a free-form lookId string, with no product list, content type or mode.
     */
    data class OnLookClickedEvent(
        val vtoSku: SkuIdUiModel,
        val lookId: String,
    ) : BeautyVtoTrackingUiModel

    data class OnLookSelectorClickedEvent(
        val productSkuList: List<SkuIdUiModel>,
        val vtoSku: SkuIdUiModel,
    ) : BeautyVtoTrackingUiModel

    /**
     * Holds single product and VTO SKUs instead of the lists that
     * OnSnackbarRedirectToCartClickedEvent carries.
     */
    data class OnSnackbarOpenAlertClickedEvent(
        val productSku: SkuIdUiModel,
        val vtoSku: SkuIdUiModel,
        val beautyVtoMode: BeautyVtoMode,
    ) : BeautyVtoTrackingUiModel

    data class OnSnackbarRedirectToCartClickedEvent(
        val productSkuList: List<SkuIdUiModel>,
        val contentType: BeautyProductTypeUiModel,
        val beautyVtoMode: BeautyVtoMode,
    ) : BeautyVtoTrackingUiModel

    /**
     * Pairs the product list with a single vtoSku, where the cart and wishlist events carry a
     * vtoSkuList.
     */
    data class OnDualColorSliderOpenedEvent(
        val productSkuList: List<SkuIdUiModel>,
        val vtoSku: SkuIdUiModel,
        val contentType: BeautyProductTypeUiModel,
    ) : BeautyVtoTrackingUiModel

    data class OnHowToApplyClickedEvent(
        val vtoSku: SkuIdUiModel,
        val lookId: String,
    ) : BeautyVtoTrackingUiModel

    data class OnHowToApplyClosedEvent(
        val vtoSku: SkuIdUiModel,
        val lookId: String,
    ) : BeautyVtoTrackingUiModel

    data class OnHowToApplyRecommendedClickedEvent(
        val productSkuList: List<SkuIdUiModel>,
        val vtoSku: SkuIdUiModel,
        val lookId: String,
    ) : BeautyVtoTrackingUiModel

    data class OnHowToApplyRecommendedSwipedEvent(
        val vtoSku: SkuIdUiModel,
        val lookId: String,
    ) : BeautyVtoTrackingUiModel

    data class OnHowToApplyScrolledEvent(
        val vtoSku: SkuIdUiModel,
        val lookId: String,
    ) : BeautyVtoTrackingUiModel

    /**
     * Has the same four fields as the wishlist, photo and take-picture events. Generated equals
     * also checks the subtype, so two of these cases with identical field values are never equal.
     */
    data class OnAddToCardClickedEvent(
        val productSkuList: List<SkuIdUiModel>,
        val vtoSkuList: List<SkuIdUiModel>,
        val contentType: BeautyProductTypeUiModel,
        val beautyVtoMode: BeautyVtoMode,
    ) : BeautyVtoTrackingUiModel

    data class OnAddToWishlistClickedEvent(
        val productSkuList: List<SkuIdUiModel>,
        val vtoSkuList: List<SkuIdUiModel>,
        val contentType: BeautyProductTypeUiModel,
        val beautyVtoMode: BeautyVtoMode,
    ) : BeautyVtoTrackingUiModel

    /**
     * This success case and OnAddToWishlistFailureEvent have identical fields. The outcome is told
     * only by which type is built, not by any field.
     */
    data class OnAddToWishlistSucceedEvent(
        val productSkuList: List<SkuIdUiModel>,
        val vtoSkuList: List<SkuIdUiModel>,
        val contentType: BeautyProductTypeUiModel,
        val beautyVtoMode: BeautyVtoMode,
    ) : BeautyVtoTrackingUiModel

    data class OnAddToWishlistFailureEvent(
        val productSkuList: List<SkuIdUiModel>,
        val vtoSkuList: List<SkuIdUiModel>,
        val contentType: BeautyProductTypeUiModel,
        val beautyVtoMode: BeautyVtoMode,
    ) : BeautyVtoTrackingUiModel

    data class OnTakePictureClickedEvent(
        val productSkuList: List<SkuIdUiModel>,
        val vtoSkuList: List<SkuIdUiModel>,
        val contentType: BeautyProductTypeUiModel,
        val beautyVtoMode: BeautyVtoMode,
    ) : BeautyVtoTrackingUiModel

    /**
     * Takes one vtoSku plus the mode, so it can be built only when a single VTO SKU is known.
     */
    data class OnCompareClickedEvent(
        val productSkuList: List<SkuIdUiModel>,
        val vtoSku: SkuIdUiModel,
        val contentType: BeautyProductTypeUiModel,
        val beautyVtoMode: BeautyVtoMode,
    ) : BeautyVtoTrackingUiModel

    data class OnColorSliderSwipedEvent(
        val productSkuList: List<SkuIdUiModel>,
        val contentType: BeautyProductTypeUiModel,
        val beautyVtoMode: BeautyVtoMode,
    ) : BeautyVtoTrackingUiModel

    data class OnDiscardPhotoClickedEvent(
        val productSkuList: List<SkuIdUiModel>,
        val vtoSkuList: List<SkuIdUiModel>,
        val contentType: BeautyProductTypeUiModel,
        val beautyVtoMode: BeautyVtoMode,
    ) : BeautyVtoTrackingUiModel

    data class OnSharePhotoClickedEvent(
        val productSkuList: List<SkuIdUiModel>,
        val vtoSkuList: List<SkuIdUiModel>,
        val contentType: BeautyProductTypeUiModel,
        val beautyVtoMode: BeautyVtoMode,
    ) : BeautyVtoTrackingUiModel

    /**
     * Only this screen and the how-to-apply events carry a lookId. It is a plain String with no
     * check, so an empty id is stored as given.
     */
    data class VtoHowToApplyScreen(
        val vtoSku: SkuIdUiModel,
        val contentType: BeautyProductTypeUiModel,
        val lookId: String,
    ) : BeautyVtoTrackingUiModel

    data class OnSelectAColorClickedEvent(
        val productSkuList: List<SkuIdUiModel>,
        val vtoSku: SkuIdUiModel,
        val contentType: BeautyProductTypeUiModel,
        val beautyVtoMode: BeautyVtoMode,
    ) : BeautyVtoTrackingUiModel

    data class OnStackingClickedEvent(
        val productSkuList: List<SkuIdUiModel>,
        val vtoSku: SkuIdUiModel,
        val contentType: BeautyProductTypeUiModel,
        val beautyVtoMode: BeautyVtoMode,
    ) : BeautyVtoTrackingUiModel

    /**
     * Its only field is the SKU list, and nothing here rejects an empty list.
     */
    data class VtoMultipleProductBottomSheetScreen(
        val skuList: List<SkuIdUiModel>,
    ) : BeautyVtoTrackingUiModel

    /**
     * Declares beautyVtoMode before productSkuList, so a positional constructor call must follow
     * that order rather than the order used by the events above.
     */
    data class SelectSkuMultipleProductBottomSheetEvent(
        val isSelected: Boolean,
        val beautyVtoMode: BeautyVtoMode,
        val productSkuList: List<SkuIdUiModel>,
    ) : BeautyVtoTrackingUiModel

    /**
     * Lists the mode before skuList, as the add-to-cart and close bottom-sheet cases also do.
     */
    data class OpenAlertMultipleProductBottomSheetEvent(
        val beautyVtoMode: BeautyVtoMode,
        val skuList: List<SkuIdUiModel>,
    ) : BeautyVtoTrackingUiModel

    data class AddToCartMultipleProductBottomSheetEvent(
        val beautyVtoMode: BeautyVtoMode,
        val skuList: List<SkuIdUiModel>,
    ) : BeautyVtoTrackingUiModel

    /**
     * The only case that holds a single sku and nothing else.
     */
    data class NotifyMeBottomSheetEvent(
        val sku: SkuIdUiModel,
    ) : BeautyVtoTrackingUiModel

    data class CloseMultipleProductBottomSheetEvent(
        val beautyVtoMode: BeautyVtoMode,
        val skuList: List<SkuIdUiModel>,
    ) : BeautyVtoTrackingUiModel
}
