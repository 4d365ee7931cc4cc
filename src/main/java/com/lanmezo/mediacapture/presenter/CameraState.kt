/*
 * Camera setup status: Pending holds nothing, while Ready bundles the provider, lens selector,
 * preview and use-case group so they are available together.
 */
package com.lanmezo.mediacapture.presenter

import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider

internal sealed class CameraState {
    object Pending : CameraState()
    class Ready(
        val cameraProvider: ProcessCameraProvider,
        val cameraSelector: CameraSelector,
        val preview: Preview,
        val useCaseGroup: UseCaseGroup,
    ) : CameraState()
}
