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
                    // Keeps the first eight characters; a non-empty code shorter than eight throws
                    // StringIndexOutOfBoundsException.
                    code.substring(0, 8)
                } else {
                    null
                }
            }
        }

    enum class Type {
        WATCH,
    }
}
