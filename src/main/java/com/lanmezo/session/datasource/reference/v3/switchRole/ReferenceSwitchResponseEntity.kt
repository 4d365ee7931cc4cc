/*
 * Models the JSON answer of a role switch for Gson: the settings sit two levels down, in
 * data.attributes, and every setting except userRole is nullable, so a setting the answer leaves
 * out reads as null.
 */
package com.lanmezo.session.datasource.reference.v3.switchRole

import com.google.gson.annotations.SerializedName
import com.lanmezo.session.datasource.reference.v3.Role
import com.lanmezo.session.datasource.reference.v3.StartupCameraSide
import com.lanmezo.session.datasource.reference.v3.StartupVideoProfile
import com.lanmezo.session.datasource.reference.v3.UserRole

/**
 * Answer of a role switch: the use case settings for the new role, under "data.attributes".
 */
data class ReferenceSwitchResponseEntity(
    @SerializedName("data") val data: Data
) {
    /**
     * A wrapper with a single attributes field, mirroring the data object of the answer.
     */
    data class Data(
        @SerializedName("attributes") val attributes: Attributes
    ) {
        /**
         * The Boolean? settings hold three states: true, false, or null when the answer omits
         * them.
         */
        data class Attributes(
            @SerializedName("userRole") val userRole: UserRole,
            @SerializedName("startupCamera") val startupCamera: Boolean?,
            @SerializedName("startupCameraSide") val startupCameraSide: StartupCameraSide?,
            @SerializedName("startupCameraUsb") val startupCameraUsb: Boolean?,
            @SerializedName("startupMicro") val startupMicro: Boolean?,
            @SerializedName("startupPointer") val startupPointer: Boolean?,
            @SerializedName("startupVideoProfile") val startupVideoProfile: StartupVideoProfile?,
            @SerializedName("barAlwaysVisible") val barAlwaysVisible: Boolean?,
            @SerializedName("barButtons") val barButtons: List<BarButton>?,
            @SerializedName("chatNotificationDisplayTimeout") val chatNotificationDisplayTimeout: Int?,
            @SerializedName("chatQuickbar") val chatQuickBar: Boolean?,
        ) {
            /**
             * Each button carries only its role, one of the Role enum's values.
             */
            data class BarButton(
                @SerializedName("role") val role: Role
            )
        }
    }
}
