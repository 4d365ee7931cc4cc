package com.lanmezo.universal.agent.registration

/**
 * What a registration answers: the access token the agent's calls carry and the refresh token
 * that renews it (none for the old registration).
 */
abstract class RegistrationResponse {
    abstract fun accessToken(): String?

    abstract fun refreshToken(): String?
}
