package com.lanteren.android.domain.usecase.scan

import com.lanteren.android.domain.repository.CameraRepository
import javax.inject.Inject

class HasCompletedQrCodeScanTutorialUseCase @Inject constructor(
    private val cameraRepository: CameraRepository
) {
    suspend fun run() = cameraRepository.hasCompletedQrCodeScanTutorial()
}
