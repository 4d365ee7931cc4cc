package com.lanteren.android.presentation.screen.connectivity.lightup.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import java.util.Locale

/**
 * These fixed SKUs are the only product ids sent for light-up tracking. They are interpolated into
 * hit names through string templates and also sent as ProductSku properties, so a change here
 * affects both.
 */
private val sneakersSkuId = SkuIdUiModel("1A5V3U")
private val keepallSkuId = SkuIdUiModel("M44770")

// Maps a light-up tracking model to the analytics hit sent for it.
fun LVLightUpTrackingUiModel.toTrackingHit(): Hit = when (this) {
    is LVLightUpTrackingUiModel.GeneralScreen -> {
        val hit = when (productType) {
            // Every screen hit sends an empty pageType, and only the name separates the screens.
            LVLightUpDeviceType.X408PAIR -> Hit.ScreenHit.DefaultScreenHit(name = "LVPass/IoT/Sneakers", pageType = "", category = "IoT")
            LVLightUpDeviceType.KEEPALL -> Hit.ScreenHit.DefaultScreenHit(name = "LVPass/IoT/Keepall", pageType = "", category = "IoT")

        }
        hit
    }

    is LVLightUpTrackingUiModel.PairingScreen -> {
        val hit = when (productType) {
            LVLightUpDeviceType.X408PAIR -> Hit.ScreenHit.DefaultScreenHit(name = "LVPass/IoT/Sneakers/Pairing", pageType = "", category = "IoT")
            LVLightUpDeviceType.KEEPALL -> Hit.ScreenHit.DefaultScreenHit(name = "LVPass/IoT/Keepall/Pairing", pageType = "", category = "IoT")
        }
        hit
    }

    is LVLightUpTrackingUiModel.ResultScreen -> {
        val hit = when (productType) {
            LVLightUpDeviceType.X408PAIR -> Hit.ScreenHit.DefaultScreenHit(name = "LVPass/IoT/Sneakers/Pairing/Result", pageType = "", category = "IoT")
            LVLightUpDeviceType.KEEPALL -> Hit.ScreenHit.DefaultScreenHit(name = "LVPass/IoT/Keepall/Pairing/Result", pageType = "", category = "IoT")
        }
        hit
    }

    is LVLightUpTrackingUiModel.ProductPageScreen -> {
        val hit = when (productType) {
            // Product page screens share this name with SetPresetEvent and OnModeClickedEvent,
            // which ties those events to the product page screen.
            LVLightUpDeviceType.X408PAIR -> Hit.ScreenHit.DefaultScreenHit(name = "LVPass/IoT/Sneakers/$sneakersSkuId", pageType = "", category = "IoT")
            LVLightUpDeviceType.KEEPALL -> Hit.ScreenHit.DefaultScreenHit(name = "LVPass/IoT/Keepall/$keepallSkuId", pageType = "", category = "IoT")
        }
        hit
    }

    is LVLightUpTrackingUiModel.FaqScreen -> {
        val hit = when (productType) {
            LVLightUpDeviceType.X408PAIR -> Hit.ScreenHit.DefaultScreenHit(name = "LVPass/IoT/Sneakers/FAQ", pageType = "", category = "IoT")
            LVLightUpDeviceType.KEEPALL -> Hit.ScreenHit.DefaultScreenHit(name = "LVPass/IoT/Keepall/FAQ", pageType = "", category = "IoT")
        }
        hit
    }

    is LVLightUpTrackingUiModel.NeedHelpClickEvent -> {
        // The Need Help click reuses the FAQ screen name, not a name of its own. It is told apart
        // from FAQ category clicks by the action "FAQ" and by the SKU property.
        val (hitName, productSkuId) = when (productType) {
            LVLightUpDeviceType.X408PAIR -> "LVPass/IoT/Sneakers/FAQ" to sneakersSkuId
            LVLightUpDeviceType.KEEPALL -> "LVPass/IoT/Keepall/FAQ" to keepallSkuId
        }
        val hit = Hit.EventHit.DefaultEventHit(
            name = hitName,
            action = "FAQ",
            category = "IoT",
            properties = listOf(
                AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toDomain(productSkuId)))
            )
        )
        hit
    }

    is LVLightUpTrackingUiModel.OpenSectionEvent -> {
        // Events fired from the shared connectivity page all use the name "LVPass/IoT". The
        // product can only be read from the action here.
        val action = when (productType) {
            LVLightUpDeviceType.X408PAIR -> "sneakers_section"
            LVLightUpDeviceType.KEEPALL -> "keepall_section"
        }
        val hit = Hit.EventHit.DefaultEventHit(
            name = "LVPass/IoT",
            action = action,
            category = "IoT"
        )
        hit
    }

    is LVLightUpTrackingUiModel.PairButtonClickEvent -> {
        val hit = when (productType) {
            LVLightUpDeviceType.X408PAIR -> Hit.EventHit.DefaultEventHit(
                name = "LVPass/IoT/Sneakers",
                action = "Pairing",
                category = "IoT"
            )
            LVLightUpDeviceType.KEEPALL -> Hit.EventHit.DefaultEventHit(
                name = "LVPass/IoT/Keepall",
                action = "Pairing",
                category = "IoT"
            )
        }
        hit
    }

    is LVLightUpTrackingUiModel.PairButtonFromBottomSheetClickEvent -> {
        // This action differs from the one used by PairButtonClickEvent. Bottom sheet pairs are
        // counted under "Pairing_Sneakers" or "Pairing_Keepall", while the other puts the product
        // in the name.
        val action = when (productType) {
            LVLightUpDeviceType.X408PAIR -> "Pairing_Sneakers"
            LVLightUpDeviceType.KEEPALL -> "Pairing_Keepall"
        }
        val hit = Hit.EventHit.DefaultEventHit(
            name = "LVPass/IoT",
            action = action,
            category = "IoT"
        )
        hit
    }

    is LVLightUpTrackingUiModel.PairNoDeviceFoundCancelButtonClickEvent -> {
        // The cancel click and the not-found bottom sheet both use the pairing screen name. Only
        // the action and the label ("cancel" or "response") tell them apart.
        val name = when (productType) {
            LVLightUpDeviceType.X408PAIR -> "LVPass/IoT/Sneakers/Pairing"
            LVLightUpDeviceType.KEEPALL -> "LVPass/IoT/Keepall/Pairing"
        }
        val hit = Hit.EventHit.DefaultEventHit(
            name = name,
            action = "Cancel",
            category = "IoT",
            label = "cancel"
        )
        hit
    }

    is LVLightUpTrackingUiModel.PairNoDeviceFoundBottomSheetEvent -> {
        val name = when (productType) {
            LVLightUpDeviceType.X408PAIR -> "LVPass/IoT/Sneakers/Pairing"
            LVLightUpDeviceType.KEEPALL -> "LVPass/IoT/Keepall/Pairing"
        }
        val hit = Hit.EventHit.DefaultEventHit(
            name = name,
            action = "pairing_error_notfound",
            category = "IoT",
            label = "response"
        )
        hit
    }

    is LVLightUpTrackingUiModel.ConfirmPairingButtonClickEvent -> {
        // Confirm and cancel on the result screen share the result screen name. They differ in
        // action and label.
        val name = when (productType) {
            LVLightUpDeviceType.X408PAIR -> "LVPass/IoT/Sneakers/Pairing/Result"
            LVLightUpDeviceType.KEEPALL -> "LVPass/IoT/Keepall/Pairing/Result"
        }
        val hit = Hit.EventHit.DefaultEventHit(
            name = name,
            action = "Confirm_pairing",
            category = "IoT",
            label = "confirm"
        )
        hit
    }

    is LVLightUpTrackingUiModel.CancelPairingWhenDeviceFoundButtonClickEvent -> {
        val name = when (productType) {
            LVLightUpDeviceType.X408PAIR -> "LVPass/IoT/Sneakers/Pairing/Result"
            LVLightUpDeviceType.KEEPALL -> "LVPass/IoT/Keepall/Pairing/Result"
        }
        val hit = Hit.EventHit.DefaultEventHit(
            name = name,
            action = "Cancel_pairing",
            category = "IoT",
            label = "cancel"
        )
        hit
    }

    is LVLightUpTrackingUiModel.SetPresetEvent -> {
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
        // For a preset "Rainbow" on the keepall, the content id is "Preset_Rainbow", the content
        // type is "keepall" and the action is the raw "Rainbow". The preset name is sent
        // unchanged, so its casing shows up in analytics as given.
        val properties = listOf(
            AdditionalProperty.ContentId("Preset_$presetName"),
            AdditionalProperty.ContentType(productCategory),
            AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toDomain(productSkuId)))
        )
        val hit = Hit.EventHit.DefaultEventHit(
            name = hitName,
            action = presetName,
            category = "IoT",
            label = "preset_selection",
            properties = properties
        )
        hit
    }

    is LVLightUpTrackingUiModel.OnModeClickedEvent -> {
        val (hitName, productSkuId) = when (productType) {
            LVLightUpDeviceType.X408PAIR -> "LVPass/IoT/Sneakers/$sneakersSkuId" to sneakersSkuId
            LVLightUpDeviceType.KEEPALL -> "LVPass/IoT/Keepall/$keepallSkuId" to keepallSkuId
        }
        val properties = listOf(
            AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toDomain(productSkuId)))
        )
        val hit = Hit.EventHit.DefaultEventHit(
            name = hitName,
            action = "Enable_${modeName.lowercase(Locale.ENGLISH)}",
            category = "IoT",
            label = "power_setup",
            properties = properties
        )
        hit
    }

    is LVLightUpTrackingUiModel.FaqCategoryClickEvent -> {
        val name = when (productType) {
            LVLightUpDeviceType.X408PAIR -> "LVPass/IoT/Sneakers/FAQ"
            LVLightUpDeviceType.KEEPALL -> "LVPass/IoT/Keepall/FAQ"
        }

        val hit = Hit.EventHit.DefaultEventHit(
            name = name,
            action = "FAQ_$categoryId",
            category = "IoT"
        )
        hit
    }

    is LVLightUpTrackingUiModel.ConnectivityPageConnectToAPairedObjectEvent -> {
        val (name, action) = when (productType) {
            LVLightUpDeviceType.X408PAIR -> "LVPass/IoT/Sneakers" to "Connection_Sneakers_with_bluetooth"
            LVLightUpDeviceType.KEEPALL -> "LVPass/IoT/Keepall" to "Connection_Keepall_with_bluetooth"
        }
        val hit = Hit.EventHit.DefaultEventHit(
            name = name,
            action = action,
            category = "IoT",
            label = "connection"
        )
        hit
    }

    is LVLightUpTrackingUiModel.DiscoverVideoClickEvent -> {
        val (name, action) = when (productType) {
            LVLightUpDeviceType.X408PAIR -> "LVPass/IoT/Sneakers" to "Discover_Sneakers"
            LVLightUpDeviceType.KEEPALL -> "LVPass/IoT/Keepall" to "Discover_Keepall"

        }
        val hit = Hit.EventHit.DefaultEventHit(
            name = name,
            action = action,
            category = "IoT"
        )
        hit
    }

    is LVLightUpTrackingUiModel.UnPairObjectEvent -> {
        // Unpairing is reported with the label "response" and the product SKU. It is sent under
        // the product name, not a pairing screen name.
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
        val hit = Hit.EventHit.DefaultEventHit(
            name = name,
            action = action,
            category = "IoT",
            label = "response",
            properties = listOf(
                AdditionalProperty.ProductSku(listOf(SkuIdUiModel.toDomain(id)))
            )
        )
        hit
    }
}
