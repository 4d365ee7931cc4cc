/*
 * Converts light-up connectivity tracking models into analytics hits, with one branch per model.
 * Callers build a LVLightUpTrackingUiModel for a screen view or user action, call toTrackingHit,
 * and get a ScreenHit for the five *Screen models or an EventHit for every other model. Each
 * branch picks its strings from the device type: X408PAIR maps to the Sneakers paths and KEEPALL
 * to the Keepall paths, all under the shared LVPass/IoT prefix. Two private SKU constants feed
 * both the product page names and the ProductSku properties, and lightUpErrorHit builds the error
 * events. The mapping holds no state, so each call is independent of the others.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import java.util.Locale

/**
 * Because the interface is sealed, the when in toTrackingHit needs no else branch, and a new
 * subtype will not compile until it gets its own mapping. Every subtype carries productType, which
 * chooses between the Sneakers and Keepall strings.
 */
sealed interface LVLightUpTrackingUiModel {
    data class GeneralScreen(val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
    data class ProductPageScreen(val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
    data class PairingScreen(val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
    data class PairNoDeviceFoundBottomSheetEvent(val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
    data class PairButtonClickEvent(val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
    data class PairButtonFromBottomSheetClickEvent(val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
    data class ConfirmPairingButtonClickEvent(val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
    data class CancelPairingWhenDeviceFoundButtonClickEvent(val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
    data class PairNoDeviceFoundCancelButtonClickEvent(val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
    data class ResultScreen(val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel

    /**
     * modeName becomes the event action after lowercasing, so its case does not reach analytics.
     */
    data class OnModeClickedEvent(val modeName: String, val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
    /**
     * presetName is sent unchanged as the event action and, with a Preset_ prefix, as the content
     * id.
     */
    data class SetPresetEvent(val presetName: String, val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
    data class UnPairObjectEvent(val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel

    data class NeedHelpClickEvent(val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
    data class OpenSectionEvent(val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
    data class DiscoverVideoClickEvent(val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
    data class FaqScreen(val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
    /**
     * categoryId may be null and is inserted into the action as it stands.
     */
    data class FaqCategoryClickEvent(
        val categoryId: String?,
        val productType: LVLightUpDeviceType
    ): LVLightUpTrackingUiModel

    data class ConnectivityPageConnectToAPairedObjectEvent(val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
    data class PairPlaybackErrorEvent(val deviceId: String, val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
    data class UnpairObjectControllerRegisterErrorEvent(val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
}

/**
 * Both SKUs are used in two forms: string templates put them into screen names through toString,
 * and SkuIdUiModel.toSkuId converts them for ProductSku properties.
 */
private val sneakersSkuId = SkuIdUiModel("1A5V3U")
private val keepallSkuId = SkuIdUiModel("M44770")

// Maps a light-up tracking model to the analytics hit sent for it.
fun LVLightUpTrackingUiModel.toTrackingHit(): Hit = when (this) {
    is LVLightUpTrackingUiModel.GeneralScreen -> {
        // Every when on productType here lists X408PAIR and KEEPALL with no else, so a new device
        // type needs a branch in each of them. Screen hits leave pageType empty and always use IoT
        // as pageName.
        val hit = when (productType) {
            LVLightUpDeviceType.X408PAIR -> Hit.ScreenHit.DefaultScreenHit(screenName = "LVPass/IoT/Sneakers", pageType = "", pageName = "IoT")
            LVLightUpDeviceType.KEEPALL -> Hit.ScreenHit.DefaultScreenHit(screenName = "LVPass/IoT/Keepall", pageType = "", pageName = "IoT")

        }
        hit
    }

    is LVLightUpTrackingUiModel.PairingScreen -> {
        val hit = when (productType) {
            LVLightUpDeviceType.X408PAIR -> Hit.ScreenHit.DefaultScreenHit(screenName = "LVPass/IoT/Sneakers/Pairing", pageType = "", pageName = "IoT")
            LVLightUpDeviceType.KEEPALL -> Hit.ScreenHit.DefaultScreenHit(screenName = "LVPass/IoT/Keepall/Pairing", pageType = "", pageName = "IoT")
        }
        hit
    }

    is LVLightUpTrackingUiModel.ResultScreen -> {
        val hit = when (productType) {
            // The Pairing, Result and FAQ screen names nest under the product path. For KEEPALL
            // the result screen is LVPass/IoT/Keepall/Pairing/Result, which is also the
            // eventScreen of the confirm and cancel pairing events.
            LVLightUpDeviceType.X408PAIR -> Hit.ScreenHit.DefaultScreenHit(screenName = "LVPass/IoT/Sneakers/Pairing/Result", pageType = "", pageName = "IoT")
            LVLightUpDeviceType.KEEPALL -> Hit.ScreenHit.DefaultScreenHit(screenName = "LVPass/IoT/Keepall/Pairing/Result", pageType = "", pageName = "IoT")
        }
        hit
    }

    is LVLightUpTrackingUiModel.ProductPageScreen -> {
        val hit = when (productType) {
            // The product page name ends with the SKU as its toString renders it, and the preset
            // and mode events use this same string as eventScreen.
            LVLightUpDeviceType.X408PAIR -> Hit.ScreenHit.DefaultScreenHit(screenName = "LVPass/IoT/Sneakers/$sneakersSkuId", pageType = "", pageName = "IoT")
            LVLightUpDeviceType.KEEPALL -> Hit.ScreenHit.DefaultScreenHit(screenName = "LVPass/IoT/Keepall/$keepallSkuId", pageType = "", pageName = "IoT")
        }
        hit
    }

    is LVLightUpTrackingUiModel.FaqScreen -> {
        val hit = when (productType) {
            LVLightUpDeviceType.X408PAIR -> Hit.ScreenHit.DefaultScreenHit(screenName = "LVPass/IoT/Sneakers/FAQ", pageType = "", pageName = "IoT")
            LVLightUpDeviceType.KEEPALL -> Hit.ScreenHit.DefaultScreenHit(screenName = "LVPass/IoT/Keepall/FAQ", pageType = "", pageName = "IoT")
        }
        hit
    }

    is LVLightUpTrackingUiModel.NeedHelpClickEvent -> {
        // The help click is reported on the FAQ screen path, matching the FaqScreen name for the
        // same product, and it attaches the product SKU.
        val (hitName, productSkuId) = when (productType) {
            LVLightUpDeviceType.X408PAIR -> "LVPass/IoT/Sneakers/FAQ" to sneakersSkuId
            LVLightUpDeviceType.KEEPALL -> "LVPass/IoT/Keepall/FAQ" to keepallSkuId
        }
        // The SKU goes into a one-element ProductSku list after conversion with
        // SkuIdUiModel.toSkuId, and eventLabel stays null.
        val hit = Hit.EventHit.DefaultEventHit(
            eventScreen = hitName,
            eventAction = "FAQ",
            eventCategory = "IoT",
            additionalProperties = listOf(
                AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(productSkuId)))
            ),
            eventLabel = null
        )
        hit
    }

    is LVLightUpTrackingUiModel.OpenSectionEvent -> {
        // Opening a section is logged on the shared LVPass/IoT screen, so only the action tells
        // the products apart, as in keepall_section.
        val action = when (productType) {
            LVLightUpDeviceType.X408PAIR -> "sneakers_section"
            LVLightUpDeviceType.KEEPALL -> "keepall_section"
        }
        val hit = Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/IoT",
            eventAction = action,
            eventCategory = "IoT",
            eventLabel = null
        )
        hit
    }

    is LVLightUpTrackingUiModel.PairButtonClickEvent -> {
        // A pair click on the product screen uses the same action, Pairing, for both products and
        // differs only in eventScreen. The bottom-sheet variant below does the opposite.
        val hit = when (productType) {
            LVLightUpDeviceType.X408PAIR -> Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/IoT/Sneakers",
                eventAction = "Pairing",
                eventCategory = "IoT",
                eventLabel = null
            )
            LVLightUpDeviceType.KEEPALL -> Hit.EventHit.DefaultEventHit(
                eventScreen = "LVPass/IoT/Keepall",
                eventAction = "Pairing",
                eventCategory = "IoT",
                eventLabel = null
            )
        }
        hit
    }

    is LVLightUpTrackingUiModel.PairButtonFromBottomSheetClickEvent -> {
        // From the bottom sheet the screen is the shared LVPass/IoT root, so the product goes into
        // the action, for example Pairing_Sneakers for X408PAIR.
        val action = when (productType) {
            LVLightUpDeviceType.X408PAIR -> "Pairing_Sneakers"
            LVLightUpDeviceType.KEEPALL -> "Pairing_Keepall"
        }
        val hit = Hit.EventHit.DefaultEventHit(
            eventScreen = "LVPass/IoT",
            eventAction = action,
            eventCategory = "IoT",
            eventLabel = null
        )
        hit
    }

    is LVLightUpTrackingUiModel.PairNoDeviceFoundCancelButtonClickEvent -> {
        // Cancelling after no device was found is logged on the pairing screen with label cancel,
        // while the not-found sheet itself, in the next branch, uses label response.
        val name = when (productType) {
            LVLightUpDeviceType.X408PAIR -> "LVPass/IoT/Sneakers/Pairing"
            LVLightUpDeviceType.KEEPALL -> "LVPass/IoT/Keepall/Pairing"
        }
        val hit = Hit.EventHit.DefaultEventHit(
            eventScreen = name,
            eventAction = "Cancel",
            eventCategory = "IoT",
            eventLabel = "cancel"
        )
        hit
    }

    is LVLightUpTrackingUiModel.PairNoDeviceFoundBottomSheetEvent -> {
        val name = when (productType) {
            LVLightUpDeviceType.X408PAIR -> "LVPass/IoT/Sneakers/Pairing"
            LVLightUpDeviceType.KEEPALL -> "LVPass/IoT/Keepall/Pairing"
        }
        val hit = Hit.EventHit.DefaultEventHit(
            eventScreen = name,
            eventAction = "pairing_error_notfound",
            eventCategory = "IoT",
            eventLabel = "response"
        )
        hit
    }

    is LVLightUpTrackingUiModel.ConfirmPairingButtonClickEvent -> {
        // Confirm and cancel on the result screen share a screen name and differ only in action
        // and label: Confirm_pairing with confirm, and Cancel_pairing with cancel.
        val name = when (productType) {
            LVLightUpDeviceType.X408PAIR -> "LVPass/IoT/Sneakers/Pairing/Result"
            LVLightUpDeviceType.KEEPALL -> "LVPass/IoT/Keepall/Pairing/Result"
        }
        val hit = Hit.EventHit.DefaultEventHit(
            eventScreen = name,
            eventAction = "Confirm_pairing",
            eventCategory = "IoT",
            eventLabel = "confirm"
        )
        hit
    }

    is LVLightUpTrackingUiModel.CancelPairingWhenDeviceFoundButtonClickEvent -> {
        val name = when (productType) {
            LVLightUpDeviceType.X408PAIR -> "LVPass/IoT/Sneakers/Pairing/Result"
            LVLightUpDeviceType.KEEPALL -> "LVPass/IoT/Keepall/Pairing/Result"
        }
        val hit = Hit.EventHit.DefaultEventHit(
            eventScreen = name,
            eventAction = "Cancel_pairing",
            eventCategory = "IoT",
            eventLabel = "cancel"
        )
        hit
    }

    is LVLightUpTrackingUiModel.SetPresetEvent -> {
        // The third value of the triple becomes the ContentType property and is not part of any
        // path.
        val (hitName, productSkuId, productCategory) = when (productType) {
            LVLightUpDeviceType.X408PAIR -> Triple(
                "LVPass/IoT/Sneakers/$sneakersSkuId",
                sneakersSkuId,
                "sneakers"
            )
            LVLightUpDeviceType.KEEPALL -> Triple(
                "LVPass/IoT/Keepall/$keepallSkuId",
                keepallSkuId,
                "keepall"
            )
        }
        // For X408PAIR and presetName Wave, this gives ContentId Preset_Wave, ContentType sneakers
        // and the sneakers SKU, sent with action Wave and label preset_selection.
        val properties = listOf(
            AdditionalProperty.ContentId("Preset_$presetName"),
            AdditionalProperty.ContentType(productCategory),
            AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(productSkuId)))
        )
        val hit = Hit.EventHit.DefaultEventHit(
            eventScreen = hitName,
            eventAction = presetName,
            eventCategory = "IoT",
            eventLabel = "preset_selection",
            additionalProperties = properties
        )
        hit
    }

    is LVLightUpTrackingUiModel.OnModeClickedEvent -> {
        val (hitName, productSkuId) = when (productType) {
            LVLightUpDeviceType.X408PAIR -> "LVPass/IoT/Sneakers/$sneakersSkuId" to sneakersSkuId
            LVLightUpDeviceType.KEEPALL -> "LVPass/IoT/Keepall/$keepallSkuId" to keepallSkuId
        }
        val properties = listOf(
            AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(productSkuId)))
        )
        val hit = Hit.EventHit.DefaultEventHit(
            eventScreen = hitName,
            eventAction = "Enable_${modeName.lowercase(Locale.ENGLISH)}",
            eventCategory = "IoT",
            eventLabel = "power_setup",
            additionalProperties = properties
        )
        hit
    }

    is LVLightUpTrackingUiModel.FaqCategoryClickEvent -> {
        val name = when (productType) {
            LVLightUpDeviceType.X408PAIR -> "LVPass/IoT/Sneakers/FAQ"
            LVLightUpDeviceType.KEEPALL -> "LVPass/IoT/Keepall/FAQ"
        }

        // For categoryId 12 the action is FAQ_12. A null categoryId is written by the string
        // template as the text null, giving FAQ_null.
        val hit = Hit.EventHit.DefaultEventHit(
            eventScreen = name,
            eventAction = "FAQ_$categoryId",
            eventCategory = "IoT",
            eventLabel = null
        )
        hit
    }

    // Device errors are sent under the product name with the error as the action.
    is LVLightUpTrackingUiModel.PairPlaybackErrorEvent -> lightUpErrorHit(productType, "Pair_Playback_Error")

    is LVLightUpTrackingUiModel.UnpairObjectControllerRegisterErrorEvent ->
        lightUpErrorHit(productType, "Unpair_Controller_Register_Error")

    is LVLightUpTrackingUiModel.ConnectivityPageConnectToAPairedObjectEvent -> {
        // Connecting to an already paired object is logged with label connection, for example
        // Connection_Keepall_with_bluetooth on LVPass/IoT/Keepall.
        val (name, action) = when (productType) {
            LVLightUpDeviceType.X408PAIR -> "LVPass/IoT/Sneakers" to "Connection_Sneakers_with_bluetooth"
            LVLightUpDeviceType.KEEPALL -> "LVPass/IoT/Keepall" to "Connection_Keepall_with_bluetooth"
        }
        val hit = Hit.EventHit.DefaultEventHit(
            eventScreen = name,
            eventAction = action,
            eventCategory = "IoT",
            eventLabel = "connection"
        )
        hit
    }

    is LVLightUpTrackingUiModel.DiscoverVideoClickEvent -> {
        // The video click passes no label and no additionalProperties, and only the action names
        // the product, as in Discover_Sneakers.
        val (name, action) = when (productType) {
            LVLightUpDeviceType.X408PAIR -> "LVPass/IoT/Sneakers" to "Discover_Sneakers"
            LVLightUpDeviceType.KEEPALL -> "LVPass/IoT/Keepall" to "Discover_Keepall"

        }
        val hit = Hit.EventHit.DefaultEventHit(
            eventScreen = name,
            eventAction = action,
            eventCategory = "IoT",
            eventLabel = null
        )
        hit
    }

    is LVLightUpTrackingUiModel.UnPairObjectEvent -> {
        // The triple supplies the screen, the action and the SKU, so unpairing the keepall sends
        // Unpair_Keepall on LVPass/IoT/Keepall with the keepall SKU attached.
        val (name, action, id) = when (productType) {
            LVLightUpDeviceType.X408PAIR -> Triple(
                "LVPass/IoT/Sneakers",
                "Unpair_Sneakers",
                sneakersSkuId
            )
            LVLightUpDeviceType.KEEPALL -> Triple(
                "LVPass/IoT/Keepall",
                "Unpair_Keepall",
                keepallSkuId)
        }
        // Unlike the pairing-flow events, this one attaches a ProductSku property and uses the
        // label response.
        val hit = Hit.EventHit.DefaultEventHit(
            eventScreen = name,
            eventAction = action,
            eventCategory = "IoT",
            eventLabel = "response",
            additionalProperties = listOf(
                AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toSkuId(id)))
            )
        )
        hit
    }
}

/**
 * Both error events use this helper: the device type picks the product screen, the label is fixed
 * to error, and no additionalProperties are passed. For X408PAIR with Pair_Playback_Error, the hit
 * has screen LVPass/IoT/Sneakers and action Pair_Playback_Error.
 */
private fun lightUpErrorHit(productType: LVLightUpDeviceType, action: String): Hit =
    Hit.EventHit.DefaultEventHit(
        eventScreen = when (productType) {
            LVLightUpDeviceType.X408PAIR -> "LVPass/IoT/Sneakers"
            LVLightUpDeviceType.KEEPALL -> "LVPass/IoT/Keepall"
        },
        eventAction = action,
        eventCategory = "IoT",
        eventLabel = "error",
    )
