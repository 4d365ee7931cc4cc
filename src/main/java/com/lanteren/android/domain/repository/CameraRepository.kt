package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.connectivity.QRCode
import java.io.File

/**
 * QR code scanning of connected objects and the scan tutorial state.
 */
interface CameraRepository {
    /**
     * Decodes the text of the QR code in an image file.
     */
    suspend fun scanQRCode(file: File): Result<String>

    /**
     * Tells which object a scanned code belongs to.
     */
    suspend fun identifyQrCode(path: String): Result<QRCode>

    suspend fun hasCompletedQrCodeScanTutorial(): Result<Boolean>

    suspend fun setHasCompletedQrCodeScanTutorial(finished: Boolean): Result<Unit>
}
