package com.lanteren.android.data.net.atg

/**
 * ATG session identification
 */
data class ATGSessionIdentification(
    val sessionId: String,
    val confirmationNumber: String
)
