package com.lanteren.android.data.connectivity.camera

import android.graphics.BitmapFactory
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.lanteren.foundation.model.domain.model.connectivity.QRCode
import java.io.File

/**
 * Reads QR codes for the connected-objects scan: decodes the text of a QR image file, and tells
 * which kind of object a scanned code belongs to.
 */
interface QRCodeFeature {

    suspend fun decodeQrImage(file: File): Result<String>

    suspend fun parseQrCode(path: String): Result<QRCode>

    class DefaultImpl : QRCodeFeature {

        override suspend fun decodeQrImage(file: File): Result<String> = runCatching {
            val bitmap = requireNotNull(BitmapFactory.decodeFile(file.path)) { "Not an image: $file" }
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        }

        // Watches are the only objects paired by QR code, so any non-blank code is a watch code.
        override suspend fun parseQrCode(path: String): Result<QRCode> = runCatching {
            require(path.isNotBlank()) { "Empty QR code" }
            QRCode(QRCode.Type.WATCH, path)
        }
    }
}
