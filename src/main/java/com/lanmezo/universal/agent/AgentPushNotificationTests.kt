package com.lanmezo.universal.agent

/**
 * agentPushNotificationTests
 *
 * @param type The type of resource. Must be "agentPushNotificationTests".
 */
data class AgentPushNotificationTests(
    val type: String = "agentPushNotificationTests"
)
