package com.lanmezo.universal.agent.registration

/** The new registration: the SSO (temporary) token exchanged, with the push token and its app. */
fun createNewRegistrationRequest(
    temporaryToken: String,
    fcmToken: String,
    googleAppId: String
): NewRegistrationRequest = NewRegistrationRequest(
    attributes = NewRegistrationRequest.Attributes(
        ssoToken = temporaryToken,
        pushNotificationToken = fcmToken,
        pushNotificationProvider = googleAppId
    )
)

/** Asks for new access tokens with the agent's refresh token. */
fun createAccessTokensRequest(refreshToken: String): AccessTokensRequest =
    AccessTokensRequest(attributes = AccessTokensRequest.Attributes(refreshToken))
