package com.lanteren.android.domain.usecase.scan

import com.lanteren.android.domain.repository.CameraRepository
import javax.inject.Inject

class SetHasCompletedQrCodeScanTutorialUseCase @Inject constructor(
    private val cameraRepository: CameraRepository
) {

    // The repository's result is discarded
    suspend fun run(param: Boolean) {
        cameraRepository.setHasCompletedQrCodeScanTutorial(param)
    }
}
