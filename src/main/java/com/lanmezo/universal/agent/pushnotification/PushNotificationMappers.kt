package com.lanmezo.universal.agent.pushnotification

/** The body that registers the agent's push token. */
internal fun createUpdatePushNotificationRequest(token: String) =
    UpdatePushNotificationRequest(
        UpdatePushNotificationRequest.Data(
            attributes = UpdatePushNotificationRequest.Data.Attributes(token)
        )
    )
