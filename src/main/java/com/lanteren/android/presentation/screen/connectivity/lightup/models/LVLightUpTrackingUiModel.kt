package com.lanteren.android.presentation.screen.connectivity.lightup.models

import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType

/**
 * Every case carries productType, so any screen or event can be tagged with the device type.
 * Because the interface is sealed, a `when` over it without an else branch stops compiling when a
 * new case is added.
 */
sealed interface LVLightUpTrackingUiModel {
    /**
     * Cases named Screen mark a page being shown, and cases named Event mark a user action.
     */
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
     * modeName is free text, not a fixed enum, so any mode label can be passed through unchanged.
     */
    data class OnModeClickedEvent(val modeName: String, val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
    data class SetPresetEvent(val presetName: String, val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
    data class UnPairObjectEvent(val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel

    data class NeedHelpClickEvent(val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
    data class OpenSectionEvent(val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
    data class DiscoverVideoClickEvent(val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
    data class FaqScreen(val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
    /**
     * categoryId is nullable, so a category click can still be recorded when the category has no
     * id.
     */
    data class FaqCategoryClickEvent(
        val categoryId: String?,
        val productType: LVLightUpDeviceType
    ): LVLightUpTrackingUiModel

    data class ConnectivityPageConnectToAPairedObjectEvent(val productType: LVLightUpDeviceType): LVLightUpTrackingUiModel
}
