/*
 * Reads a pairing code from a deep link, has it identified as a QR code, and passes the result to
 * onQrCodeScanned.
 */
package com.lanteren.android.presentation.redirectlink

import android.net.Uri

internal suspend fun LinkViewModelImpl.handlePairingV1DeepLink(uri: Uri) {
    // Only the first path segment is used, so a path "/ABC/x" gives "ABC"; an empty path only logs
    // an error.
    uri.pathSegments.firstOrNull().let { code ->
        if (code != null) {
            identifyQRCodeUseCase.identifyQrCode(code)
                .onSuccess { qrCode -> onQrCodeScanned(qrCode) }
                .onFailure { cause ->
                    logger.logSafeE(
                        "LinkViewModelImpl",
                        "Unable to identify the qrCode",
                        cause,
                    )
                }
        } else {
            logger.logSafeE(
                "LinkViewModelImpl",
                "Unable to parse the qr code pairing deep link",
            )
        }
    }
}
