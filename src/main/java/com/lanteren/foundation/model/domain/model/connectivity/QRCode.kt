package com.lanteren.foundation.model.domain.model.connectivity

/**
 * Represent QR code provided by a product.
 *
 * @param type QrCode product identifier.
 * @param code QrCode value.
 * */
data class QRCode(val type: Type, val code: String) {
    /**
     * Empty code yields null rather than an empty identifier.
     */
    val iot: String?
        get() = when (type) {
            Type.WATCH -> {
                if (code.isNotEmpty()) {
                    // Keeps at most the first eight characters; a shorter code is kept whole.
                    code.take(8)
                } else {
                    null
                }
            }
        }

    enum class Type {
        WATCH,
    }
}
