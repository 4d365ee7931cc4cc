package com.lanteren.android.domain.usecase.scan

import com.lanteren.android.domain.repository.CameraRepository
import java.io.File
import javax.inject.Inject

class ScanQRCodeUseCase @Inject constructor(
    private val cameraRepository: CameraRepository
) {

    suspend fun run(param: File) =
        cameraRepository.scanQRCode(param)
}
