/*
 * Gson-mapped RegistrationRequest whose type defaults to refreshTokens and whose attributes pair
 * an SSO token with push notification details.
 */
package com.lanmezo.universal.agent.registration

import com.google.gson.annotations.SerializedName

data class NewRegistrationRequest(
    @SerializedName("type")
    val type: String = "refreshTokens",
    @SerializedName("attributes")
    val attributes: Attributes
) : RegistrationRequest {

    /**
     * All three fields are non-null Kotlin strings, so a caller must supply each one.
     */
    data class Attributes(
        @SerializedName("ssoToken")
        val ssoToken: String,
        @SerializedName("pushNotificationToken")
        val pushNotificationToken: String,
        @SerializedName("pushNotificationProvider")
        val pushNotificationProvider: String
    )

}
