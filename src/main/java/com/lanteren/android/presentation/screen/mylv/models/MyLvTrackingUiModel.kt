/*
 * Declares the closed set of tracking values for this screen; plain events are singleton data
 * objects, while events needing context carry a VIP flag, SKU, order model, store id or icon id.
 */
package com.lanteren.android.presentation.screen.mylv.models

import com.lanteren.android.presentation.screen.orders.models.OrderTrackingDataUiModel

/**
 * Being sealed, every exhaustive when over this type must list each subtype, so a new event forces
 * those branches to be updated.
 */
sealed interface MyLvTrackingUiModel {
    /**
     * Data objects print their bare name from toString and are all equal to their single instance.
     */
    data object OpenWishlistEvent : MyLvTrackingUiModel
    data object OpenProfileEvent : MyLvTrackingUiModel
    data object OpenConnectivityEvent : MyLvTrackingUiModel
    data object OpenCareServiceEvent : MyLvTrackingUiModel
    data object OpenSettingsEvent : MyLvTrackingUiModel
    data object OpenExclusiveSalesEvent : MyLvTrackingUiModel
    data object OpenOrdersEvent : MyLvTrackingUiModel
    data object OpenMyAppointmentsEvent : MyLvTrackingUiModel
    data object OpenAddressBookEvent : MyLvTrackingUiModel
    data object OpenMyCertificatesEvent : MyLvTrackingUiModel
    data object OpenSeldaRiaEvent : MyLvTrackingUiModel
    data object OpenMyNotificationsEvent : MyLvTrackingUiModel
    data object ClickOnQrCodeEvent : MyLvTrackingUiModel
    /**
     * With only a Boolean payload, two instances with the same flag compare equal.
     */
    data class ScreenShotIntentionEvent(val isVvip : Boolean) : MyLvTrackingUiModel
    data class CloseQrCodeScreenEvent(val isVvip : Boolean) : MyLvTrackingUiModel
    data class MyLvQrCodeScreen(val isVvip : Boolean) : MyLvTrackingUiModel
    data object MyLvScreen: MyLvTrackingUiModel

    /**
     * Equality and hashing delegate to the wrapped order model's own equals.
     */
    data class OrderItemClickEvent(val data: OrderTrackingDataUiModel): MyLvTrackingUiModel
    data class OrderCarouselFirstSwipeEvent(val sku: String) : MyLvTrackingUiModel
    // Store Mode
     data class ActivateStoreModeWithQrCodeEvent(val isVvip: Boolean, val storeId :String) : MyLvTrackingUiModel

    // Icons
    data class IconsConfirmEvent(val iconId:String): MyLvTrackingUiModel


}
