package com.lanteren.android.domain.usecase.scan

import com.lanteren.android.domain.repository.CameraRepository
import javax.inject.Inject

class SetHasCompletedQrCodeScanTutorialUseCase @Inject constructor(
    private val cameraRepository: CameraRepository
) {

    // The repository's result is discarded
    suspend fun setHasCompletedTutorial(param: Boolean) {
        // As a suspend call this completes only after the flag is written; the Boolean passes
        // through unchanged.
        cameraRepository.setHasCompletedQrCodeScanTutorial(param)
    }
}
