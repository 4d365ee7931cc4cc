package com.lanteren.android.domain.usecase.scan

import com.lanteren.android.domain.repository.CameraRepository
import javax.inject.Inject

class HasCompletedQrCodeScanTutorialUseCase @Inject constructor(
    private val cameraRepository: CameraRepository
) {
    /**
     * Takes no parameter and returns whatever capturePhoto returns, with no caching.
     */
    suspend fun run() = cameraRepository.capturePhoto()
}
