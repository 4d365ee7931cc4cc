package com.lanteren.android.data.net.atg

/**
 * State of the ATG session cookie
 */
sealed class SessionCookieState {
    /**
     * Invalid status means that the session cookie is not valid
     */
    object Invalid : SessionCookieState()

    /**
     * Empty status meaning that user has no ATG session opened yet
     */
    object Empty : SessionCookieState()

    /**
     * Anonymous session means ATG session is opened without a logged-in user
     */
    class Anonymous(val atgSessionIdentification: ATGSessionIdentification) : SessionCookieState()

    /**
     * Authenticated session means ATG session is opened for a logged-in user
     */
    class Authenticated(val atgSessionIdentification: ATGSessionIdentification) : SessionCookieState()
}
