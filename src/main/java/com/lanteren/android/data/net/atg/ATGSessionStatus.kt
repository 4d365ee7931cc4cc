package com.lanteren.android.data.net.atg

/**
 * ATG session status
 */
sealed class ATGSessionStatus {
    /**
     * Empty status meaning that user has no ATG session opened yet
     */
    object Empty : ATGSessionStatus()

    /**
     * Anonymous session means ATG session is opened without a logged-in user
     */
    class Anonymous(val atgSessionIdentification: ATGSessionIdentification) : ATGSessionStatus()

    /**
     * Authenticated session means ATG session is opened for a logged-in user,
     * together with its access token.
     */
    class Authenticated(
        val sfAccessToken: String,
        val atgSessionIdentification: ATGSessionIdentification
    ) : ATGSessionStatus()
}
