package com.lanmezo.universal.agent

/**
 * agentPushNotificationTests
 *
 * @param id The id of the resource.
 * @param type The type of resource. Must be "agentPushNotificationTests".
 * @param attributes Attributes of agentPushNotificationTests resource.
 */
data class AgentPushNotificationTestsResponse(
    val id: String,
    val type: String,
    val attributes: Attributes
) {

    /**
     * Attributes of agentPushNotificationTests resource.
     *
     * @param success Indicates success or not for the push notification requested.
     */
    data class Attributes(
        val success: Boolean
    )
}
