package com.lanteren.android.presentation.redirectlink

import com.lanteren.foundation.model.domain.model.connectivity.QRCode

internal suspend fun LinkViewModelImpl.handlePairingV1DeepLink(qrCode: QRCode) {
    val isLoggedIn = userSessionService.isLoggedIn
    if (isLoggedIn) {
        // Once signed in, any QR code stored earlier is cleared.
        val code = null
        this.qrCode = code
        // Only WATCH codes navigate; other types are consumed without an effect.
        if (qrCode.type == QRCode.Type.WATCH) {
            effectChannel.trySend(
                LinkEffect.Navigation.Direct.FromDeeplink.ToMyWatchFromPairing(
                    iotCode = qrCode.iot,
                    serial = qrCode
                        .takeIf { it.type == QRCode.Type.WATCH }
                        ?.code
                        ?.let { code ->
                            if (code.isNotEmpty()) {
                                // The serial number is everything after the first 8 characters,
                                // e.g. a 12-character code yields its last 4; a code of 1 to 8
                                // characters yields an empty one.
                                code.drop(8)
                            } else {
                                // An empty code gives a null serial number.
                                null
                            }
                        },
                ),
            )
        }
    } else {
        // Kept until the user has authenticated
        this.qrCode = qrCode
        // The tracking page is passed so the authentication screen can report where it was opened
        // from.
        effectChannel.trySend(
            LinkEffect.Navigation.Direct.FromDeeplink.ToAuthenticateFromQRCode(
                trackingPagePosition = trackingPagePosition,
            ),
        )
    }
}
