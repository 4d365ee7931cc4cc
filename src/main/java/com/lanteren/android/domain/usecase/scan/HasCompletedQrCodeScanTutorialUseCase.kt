package com.lanteren.android.domain.usecase.scan

import com.lanteren.android.domain.repository.CameraRepository
import javax.inject.Inject

class HasCompletedQrCodeScanTutorialUseCase @Inject constructor(
    private val cameraRepository: CameraRepository
) {
    /**
     * Whether the user went through the scan tutorial, with no caching.
     */
    suspend fun hasCompletedTutorial() = cameraRepository.hasCompletedQrCodeScanTutorial()
}
