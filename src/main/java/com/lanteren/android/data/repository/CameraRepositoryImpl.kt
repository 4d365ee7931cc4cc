/*
 * Implements CameraRepository purely by delegation, adding no logic of its own. QR work goes to
 * QRCodeFeature, and the QR scan tutorial completion flag is read and written through
 * CameraLocalDataSource.
 */
package com.lanteren.android.data.repository

import com.lanteren.android.data.connectivity.camera.QRCodeFeature
import com.lanteren.android.data.datasource.connectivity.CameraLocalDataSource
import com.lanteren.android.domain.repository.CameraRepository
import java.io.File
import javax.inject.Inject

class CameraRepositoryImpl @Inject constructor(
    private val qrCodeReader: QRCodeFeature,
    private val cameraLocalDataSource: CameraLocalDataSource
) :
    CameraRepository {
    /**
     * This reads the QR code from an image file, while identifyQrCode below parses a given string.
     */
    override suspend fun scanQRCode(file: File) =
        qrCodeReader.decodeQrImage(file)

    override suspend fun identifyQrCode(path: String) =
        qrCodeReader.parseQrCode(path)

    override suspend fun hasCompletedQrCodeScanTutorial() =
        cameraLocalDataSource.hasCompletedQrCodeScanTutorial()

    override suspend fun setHasCompletedQrCodeScanTutorial(finished: Boolean) =
        cameraLocalDataSource.setHasCompletedQrCodeScanTutorial(finished)
}
