package com.lanmezo.universal.agent.pushnotification

import com.google.gson.annotations.SerializedName

/**
 * The data contained in the request.
 */
internal data class UpdatePushNotificationRequest(
    @SerializedName("data")
    val data: Data
) {
    /**
     * @param id An “me” value as a unique identifier for Agents. Must be “me”.
     * @param type The type of resource. Must be “agents”.
     * @param attributes Attributes of the agent’s resource.
     */
    data class Data(
        @SerializedName("id")
        val id: String = "me",
        @SerializedName("type")
        val type: String = "agents",
        @SerializedName("attributes")
        val attributes: Attributes
    ) {
        /**
         * Attributes of the agent’s resource.
         */
        data class Attributes(
            @SerializedName("pushNotificationToken")
            val pushNotificationToken: String
        )
    }
}
