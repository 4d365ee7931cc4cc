package com.lanteren.android.domain.usecase.scan

import com.lanteren.android.domain.repository.CameraRepository
import javax.inject.Inject

class IdentifyQRCodeUseCase @Inject constructor(
    private val cameraRepository: CameraRepository
) {
    /**
     * The code string goes unchanged to identifyQrCode, and its result is returned as is.
     */
    suspend fun identifyQrCode(code: String) =
        cameraRepository.identifyQrCode(code)
}
