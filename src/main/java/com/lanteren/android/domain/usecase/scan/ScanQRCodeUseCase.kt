package com.lanteren.android.domain.usecase.scan

import com.lanteren.android.domain.repository.CameraRepository
import java.io.File
import javax.inject.Inject

class ScanQRCodeUseCase @Inject constructor(
    private val cameraRepository: CameraRepository
) {

    /**
     * Hands the file to scanQRCode and returns its result; the file is not read or checked here.
     */
    suspend fun scanQrCode(param: File) =
        cameraRepository.scanQRCode(param)
}
