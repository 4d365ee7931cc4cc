/*
 * Maps each MyLv tracking case to an analytics Hit. The two screen cases become
 * ScreenHit.DefaultScreenHit with fixed page names, and every other case becomes
 * EventHit.DefaultEventHit with fixed screen, label, category and action strings. Cases that carry
 * data feed it into the hit: isVvip picks the pass type, and storeId, iconId, the order data and
 * sku go into additional properties or the label. The when is returned as an expression and has no
 * else branch, so it must cover every case. Adding a case to MyLvTrackingUiModel will not compile
 * until a branch is added here.
 */
package com.lanteren.android.presentation.screen.mylv.models

import com.lanteren.android.presentation.screen.orders.models.toAnalyticsOrderItem
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.HitType

/**
 * Pure mapping with no shared state, so each call builds a new Hit from the receiver's own fields.
 * Branches without "is" match a single value by equality. Branches with "is" smart-cast the
 * receiver, which is how they read isVvip, storeId, iconId, data and sku.
 */
fun MyLvTrackingUiModel.toHit(): Hit {
    return when (this) {
        MyLvTrackingUiModel.MyLvScreen -> {
            // This pageName is the same string as the eventScreen used by most dashboard
            // navigation events below, so screen and event reports line up on it.
            Hit.ScreenHit.DefaultScreenHit(
                pageName = "LVPass/MyLV/Dashboard",
                screenName = "mylv/my_overview",
                pageType = "mylv"
            )
        }
        is MyLvTrackingUiModel.MyLvQrCodeScreen -> {
            // The pass type rule repeats in four branches, so any change must be made in all of
            // them. For example, isVvip = true gives "speedy_pass" and false gives "lv_pass".
            val passType = if (isVvip) "speedy_pass" else "lv_pass"
            Hit.ScreenHit.DefaultScreenHit(
                pageName = "store_user_pass",
                screenName = "store_user_pass",
                pageType = "store_user_pass",
                additionalProperties = listOf(AdditionalProperty.ContentId(passType))
            )
        }
        is MyLvTrackingUiModel.CloseQrCodeScreenEvent -> {
            // This close event uses eventScreen "profil_qr_code", unlike the "store_user_pass" used
            // by the sibling QR-code events. Report filters keyed on eventScreen treat it separately.
            val passType = if (isVvip) "speedy_pass" else "lv_pass"
            // The action is reported as "navigation" with type CloseStore. The category stays
            // "store_user_pass", so the event groups with the QR-code screen despite its different
            // eventScreen.
            Hit.EventHit.DefaultEventHit(
                type = HitType.CloseStore,
                eventScreen = "profil_qr_code",
                eventLabel = "close_store",
                eventCategory = "store_user_pass",
                eventAction = "navigation",
                additionalProperties = listOf(AdditionalProperty.ContentId(passType))
            )
        }
        is MyLvTrackingUiModel.ActivateStoreModeWithQrCodeEvent -> {
            val passType = if (isVvip) "speedy_pass" else "lv_pass"
            // Sends two properties in this order: the pass type as ContentId, then StoreMode built
            // from the event's storeId as given together with a literal true.
            Hit.EventHit.DefaultEventHit(
                type = HitType.ActivateStore,
                eventScreen = "store_user_pass",
                eventLabel = "store_mode_access",
                eventCategory = "store_user_pass",
                eventAction = "event",
                additionalProperties = listOf(
                    AdditionalProperty.ContentId(passType),
                    AdditionalProperty.StoreMode(storeId, true)
                )
            )
        }
        is MyLvTrackingUiModel.ScreenShotIntentionEvent -> {
            // No type is passed here, unlike the close and activate events, so DefaultEventHit
            // falls back to its default.
            val passType = if (isVvip) "speedy_pass" else "lv_pass"
            Hit.EventHit.DefaultEventHit(
                eventScreen = "store_user_pass",
                eventLabel = "screenshot_store_user_pass",
                eventCategory = "store_user_pass",
                eventAction = "screenshot",
                additionalProperties = listOf(AdditionalProperty.ContentId(passType))
            )
        }
        // The dashboard navigation events below share eventScreen "LVPass/MyLV/Dashboard" and
        // eventCategory "mylv". Only eventLabel tells them apart, so its strings must stay distinct and
        // unchanged for reports to match.
        MyLvTrackingUiModel.OpenProfileEvent -> {
            // Like the other Open events below, this sends no additional properties, so the hit
            // carries only the four strings.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/MyLV/Dashboard",
                eventLabel = "MyProfil",
                eventCategory = "mylv",
                eventAction = "navigation"
            )
        }
        MyLvTrackingUiModel.OpenWishlistEvent -> {
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/MyLV/Dashboard",
                eventLabel = "MyWishlists",
                eventCategory = "mylv",
                eventAction = "navigation"
            )
        }
        MyLvTrackingUiModel.OpenOrdersEvent -> {
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/MyLV/Dashboard",
                eventLabel = "MyOrders",
                eventCategory = "mylv",
                eventAction = "navigation"
            )
        }
        MyLvTrackingUiModel.OpenCareServiceEvent -> {
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/MyLV/Dashboard",
                eventLabel = "MyCareService",
                eventCategory = "mylv",
                eventAction = "navigation"
            )
        }
        MyLvTrackingUiModel.OpenAddressBookEvent -> {
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/MyLV/Dashboard",
                eventLabel = "AdressBook",
                eventCategory = "mylv",
                eventAction = "navigation"
            )
        }
        // Labels are matched as exact strings and differ in style from event to event, for example
        // "MyOrders" against "my_certificates". They must not be normalized.
        MyLvTrackingUiModel.OpenMyCertificatesEvent -> {
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/MyLV/Dashboard",
                eventLabel = "my_certificates",
                eventCategory = "mylv",
                eventAction = "navigation"
            )
        }
        MyLvTrackingUiModel.OpenConnectivityEvent -> {
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/MyLV/Dashboard",
                eventLabel = "connectivity",
                eventCategory = "mylv",
                eventAction = "navigation"
            )
        }
        // Unlike the Dashboard navigation events, this one reports eventScreen
        // ".../Dashboard/profil" with label "my_app_icons".
        MyLvTrackingUiModel.OpenSeldaRiaEvent -> {
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/MyLV/Dashboard/profil",
                eventLabel = "my_app_icons",
                eventCategory = "mylv",
                eventAction = "navigation"
            )
        }
        is MyLvTrackingUiModel.IconsConfirmEvent -> {
            // The chosen iconId is sent as the ContentId, and eventAction is "icons" rather than
            // "navigation". The screen is ".../Dashboard/Icons".
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/MyLV/Dashboard/Icons",
                eventLabel = "confirm",
                eventCategory = "mylv",
                eventAction = "icons",
                additionalProperties = listOf(
                    AdditionalProperty.ContentId(iconId)
                )
            )
        }
        // Reported under eventAction "store_mode" rather than "navigation", even though it comes
        // from the profile path.
        MyLvTrackingUiModel.ClickOnQrCodeEvent -> {
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/MyLV/Dashboard/profil",
                eventLabel = "qr_code",
                eventCategory = "mylv",
                eventAction = "store_mode"
            )
        }
        // This and the following Open events keep the shared Dashboard screen, "mylv" category and
        // "navigation" action, and differ only in eventLabel.
        MyLvTrackingUiModel.OpenSettingsEvent -> {
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/MyLV/Dashboard",
                eventLabel = "Settings",
                eventCategory = "mylv",
                eventAction = "navigation"
            )
        }
        MyLvTrackingUiModel.OpenMyNotificationsEvent -> {
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/MyLV/Dashboard",
                eventLabel = "my_notif",
                eventCategory = "mylv",
                eventAction = "navigation"
            )
        }
        MyLvTrackingUiModel.OpenExclusiveSalesEvent -> {
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/MyLV/Dashboard",
                eventLabel = "MyExclusiveSales",
                eventCategory = "mylv",
                eventAction = "navigation"
            )
        }
        MyLvTrackingUiModel.OpenMyAppointmentsEvent -> {
            Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/MyLV/Dashboard",
                eventLabel = "MyAppointments",
                eventCategory = "mylv",
                eventAction = "navigation"
            )
        }
        is MyLvTrackingUiModel.OrderItemClickEvent -> {
            // eventLabel carries the order's statusId as-is, so the reported value varies with the
            // data. The order details are attached through toAnalyticsOrderItem.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "dashboard",
                eventLabel = data.statusId,
                eventCategory = "mylv",
                eventAction = "navigation",
                additionalProperties = listOf(data.toAnalyticsOrderItem())
            )
        }
        is MyLvTrackingUiModel.OrderCarouselFirstSwipeEvent -> {
            // eventLabel is the sku passed in with the event, not a fixed label.
            Hit.EventHit.DefaultEventHit(
                eventScreen = "dashboard",
                eventLabel = sku,
                eventCategory = "mylv",
                eventAction = "swipe"
            )
        }
    }
}
