/*
 * Immutable UI state for the product 3D viewer. Its defaults describe an unloaded scene with error
 * type None and notifications off.
 */
package com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp

data class Lv3dViewerUiModel(
    val scenePath: String = "",
    val sneakerUrl: String = "",
    val backgroundUrl: String = "",
    val subButtonText: String = "",
    val is3dLoaded: Boolean = false,
    val error3dType: Error3dType = Error3dType.None,
    val isNotificationEnabled: Boolean = false,
)
