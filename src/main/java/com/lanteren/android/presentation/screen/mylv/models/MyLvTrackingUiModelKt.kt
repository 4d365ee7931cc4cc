package com.lanteren.android.presentation.screen.mylv.models

import com.lanteren.android.presentation.screen.orders.models.toAnalyticsOrderItem
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.HitType

/**
 * Maps each tracking model to exactly one analytics hit. The `when` is exhaustive over the sealed
 * type, so adding a new case fails compilation until it gets a mapping here.
 */
fun MyLvTrackingUiModel.toHit(): Hit {
    return when (this) {
        MyLvTrackingUiModel.MyLvScreen -> {
            Hit.ScreenHit.DefaultScreenHit(
                pageName = "LVPass/MyLV/Dashboard",
                pageNameIds = "mylv/my_overview",
                chapter2 = "mylv"
            )
        }
        is MyLvTrackingUiModel.MyLvQrCodeScreen -> {
            // VVIP users are tagged "speedy_pass" and everyone else "lv_pass". The same rule is
            // repeated in each QR-code case, so changing it in one place alone would split the
            // reports.
            val passType = if (isVvip) "speedy_pass" else "lv_pass"
            Hit.ScreenHit.DefaultScreenHit(
                pageName = "store_user_pass",
                pageNameIds = "store_user_pass",
                chapter2 = "store_user_pass",
                additionalProperties = listOf(AdditionalProperty.ContentId(passType))
            )
        }
        is MyLvTrackingUiModel.CloseQrCodeScreenEvent -> {
            // This close event uses chapter1 "profil_qr_code", unlike the "store_user_pass" used
            // by the sibling QR-code events. Report filters keyed on chapter1 treat it separately.
            val passType = if (isVvip) "speedy_pass" else "lv_pass"
            Hit.EventHit.DefaultEventHit(
                hitType = HitType.CloseStore,
                chapter1 = "profil_qr_code",
                chapter2 = "close_store",
                pageName = "store_user_pass",
                eventName = "navigation",
                additionalProperties = listOf(AdditionalProperty.ContentId(passType))
            )
        }
        is MyLvTrackingUiModel.ActivateStoreModeWithQrCodeEvent -> {
            // Only this event attaches StoreMode, with storeId and a fixed true flag, in addition
            // to the pass type.
            val passType = if (isVvip) "speedy_pass" else "lv_pass"
            Hit.EventHit.DefaultEventHit(
                hitType = HitType.ActivateStore,
                chapter1 = "store_user_pass",
                chapter2 = "store_mode_access",
                pageName = "store_user_pass",
                eventName = "event",
                additionalProperties = listOf(
                    AdditionalProperty.ContentId(passType),
                    AdditionalProperty.StoreMode(storeId, true)
                )
            )
        }
        is MyLvTrackingUiModel.ScreenShotIntentionEvent -> {
            // No hitType is passed here, unlike the close and activate events, so DefaultEventHit
            // falls back to its default.
            val passType = if (isVvip) "speedy_pass" else "lv_pass"
            Hit.EventHit.DefaultEventHit(
                chapter1 = "store_user_pass",
                chapter2 = "screenshot_store_user_pass",
                pageName = "store_user_pass",
                eventName = "screenshot",
                additionalProperties = listOf(AdditionalProperty.ContentId(passType))
            )
        }
        // The dashboard navigation events below share chapter1 "LVPass/MyLV/Dashboard" and
        // pageName "mylv". Only chapter2 tells them apart, so its strings must stay distinct and
        // unchanged for reports to match.
        MyLvTrackingUiModel.OpenProfileEvent -> {
            Hit.EventHit.DefaultEventHit(
                chapter1 = "LVPass/MyLV/Dashboard",
                chapter2 = "MyProfil",
                pageName = "mylv",
                eventName = "navigation"
            )
        }
        MyLvTrackingUiModel.OpenWishlistEvent -> {
            Hit.EventHit.DefaultEventHit(
                chapter1 = "LVPass/MyLV/Dashboard",
                chapter2 = "MyWishlists",
                pageName = "mylv",
                eventName = "navigation"
            )
        }
        MyLvTrackingUiModel.OpenOrdersEvent -> {
            Hit.EventHit.DefaultEventHit(
                chapter1 = "LVPass/MyLV/Dashboard",
                chapter2 = "MyOrders",
                pageName = "mylv",
                eventName = "navigation"
            )
        }
        MyLvTrackingUiModel.OpenCareServiceEvent -> {
            Hit.EventHit.DefaultEventHit(
                chapter1 = "LVPass/MyLV/Dashboard",
                chapter2 = "MyCareService",
                pageName = "mylv",
                eventName = "navigation"
            )
        }
        // "AdressBook" is sent exactly as written. Correcting the spelling would change the
        // reported value.
        MyLvTrackingUiModel.OpenAddressBookEvent -> {
            Hit.EventHit.DefaultEventHit(
                chapter1 = "LVPass/MyLV/Dashboard",
                chapter2 = "AdressBook",
                pageName = "mylv",
                eventName = "navigation"
            )
        }
        MyLvTrackingUiModel.OpenMyCertificatesEvent -> {
            Hit.EventHit.DefaultEventHit(
                chapter1 = "LVPass/MyLV/Dashboard",
                chapter2 = "my_certificates",
                pageName = "mylv",
                eventName = "navigation"
            )
        }
        MyLvTrackingUiModel.OpenConnectivityEvent -> {
            Hit.EventHit.DefaultEventHit(
                chapter1 = "LVPass/MyLV/Dashboard",
                chapter2 = "connectivity",
                pageName = "mylv",
                eventName = "navigation"
            )
        }
        // Icons and QR-code clicks from the profile use the ".../Dashboard/profil" path rather
        // than the plain dashboard one.
        MyLvTrackingUiModel.OpenSeldaRiaEvent -> {
            Hit.EventHit.DefaultEventHit(
                chapter1 = "LVPass/MyLV/Dashboard/profil",
                chapter2 = "my_app_icons",
                pageName = "mylv",
                eventName = "navigation"
            )
        }
        is MyLvTrackingUiModel.IconsConfirmEvent -> {
            // The chosen iconId is sent as ContentId, so each confirmation records which icon was
            // picked.
            Hit.EventHit.DefaultEventHit(
                chapter1 = "LVPass/MyLV/Dashboard/Icons",
                chapter2 = "confirm",
                pageName = "mylv",
                eventName = "icons",
                additionalProperties = listOf(
                    AdditionalProperty.ContentId(iconId)
                )
            )
        }
        // Reported under eventName "store_mode" rather than "navigation", even though it comes
        // from the profile path.
        MyLvTrackingUiModel.ClickOnQrCodeEvent -> {
            Hit.EventHit.DefaultEventHit(
                chapter1 = "LVPass/MyLV/Dashboard/profil",
                chapter2 = "qr_code",
                pageName = "mylv",
                eventName = "store_mode"
            )
        }
        MyLvTrackingUiModel.OpenSettingsEvent -> {
            Hit.EventHit.DefaultEventHit(
                chapter1 = "LVPass/MyLV/Dashboard",
                chapter2 = "Settings",
                pageName = "mylv",
                eventName = "navigation"
            )
        }
        MyLvTrackingUiModel.OpenMyNotificationsEvent -> {
            Hit.EventHit.DefaultEventHit(
                chapter1 = "LVPass/MyLV/Dashboard",
                chapter2 = "my_notif",
                pageName = "mylv",
                eventName = "navigation"
            )
        }
        MyLvTrackingUiModel.OpenExclusiveSalesEvent -> {
            Hit.EventHit.DefaultEventHit(
                chapter1 = "LVPass/MyLV/Dashboard",
                chapter2 = "MyExclusiveSales",
                pageName = "mylv",
                eventName = "navigation"
            )
        }
        MyLvTrackingUiModel.OpenMyAppointmentsEvent -> {
            Hit.EventHit.DefaultEventHit(
                chapter1 = "LVPass/MyLV/Dashboard",
                chapter2 = "MyAppointments",
                pageName = "mylv",
                eventName = "navigation"
            )
        }
        is MyLvTrackingUiModel.OrderItemClickEvent -> {
            // chapter2 carries the order's statusId as-is, so the reported value varies with the
            // data. The order details are attached through toAnalyticsOrderItem.
            Hit.EventHit.DefaultEventHit(
                chapter1 = "dashboard",
                chapter2 = data.statusId,
                pageName = "mylv",
                eventName = "navigation",
                additionalProperties = listOf(data.toAnalyticsOrderItem())
            )
        }
        is MyLvTrackingUiModel.OrderCarouselFirstSwipeEvent -> {
            // chapter2 is the sku passed in with the event, not a fixed label.
            Hit.EventHit.DefaultEventHit(
                chapter1 = "dashboard",
                chapter2 = sku,
                pageName = "mylv",
                eventName = "swipe"
            )
        }
    }
}
