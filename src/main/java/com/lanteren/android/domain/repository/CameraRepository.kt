package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.connectivity.QRCode
import java.io.File

/**
 * QR code scanning: decoding a picture, identifying the decoded text, and the scan tutorial flag.
 */
interface CameraRepository {
    /** Decodes the QR code of a picture into its text. */
    suspend fun scanQRCode(file: File): Result<String>

    /** Tells which product a decoded QR code text belongs to. */
    suspend fun identifyQrCode(path: String): Result<QRCode>

    suspend fun hasCompletedQrCodeScanTutorial(): Result<Boolean>

    suspend fun setHasCompletedQrCodeScanTutorial(finished: Boolean): Result<Unit>
}
