/*
 * Asks the product screen to open the camera settings bottom sheet.
 */
package com.lanteren.android.presentation.screen.pdp

internal suspend fun PdpViewModelImpl.displaySettingsBottomSheet() {
        bottomSheetActionChannel.send(PdpBottomSheetAction.CameraSettings)
    }
