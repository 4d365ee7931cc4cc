/*
 * Declares the fixed values of the v3 reference API as enums, each constant's SerializedName
 * giving the exact JSON string Gson writes or reads for it.
 */
package com.lanmezo.session.datasource.reference.v3

import com.google.gson.annotations.SerializedName

/*
 * The enumerated values of the reference API (v3), with their JSON names.
 */

enum class Type {
    @SerializedName("references") References
}

enum class Reason {
    @SerializedName("startup") Startup,
    @SerializedName("switch") Switch
}

enum class CallDistribution {
    @SerializedName("acd") Acd,
    @SerializedName("direct") Direct,
    @SerializedName("code") Code
}

enum class StartupVideoProfile {
    @SerializedName("sd") Sd,
    @SerializedName("md") Md
}

enum class StartupCameraSide {
    @SerializedName("front") Front,
    @SerializedName("rear") Rear
}

enum class SurveyMode {
    @SerializedName("manual") Manual,
    @SerializedName("auto") Auto
}

/**
 * Only two roles exist; ReferenceSwitchResponseEntity reads its userRole field with these.
 */
enum class UserRole {
    @SerializedName("guest") Guest,
    @SerializedName("attendee") Attendee
}

/**
 * Each value names one bar button; ReferenceSwitchResponseEntity reads each barButtons role with
 * these, and Gson yields null for a role string not listed here.
 */
enum class Role {
    @SerializedName("startCamera") StartCamera,
    @SerializedName("pauseCamera") PauseCamera,
    @SerializedName("startMicro") StartMicro,
    @SerializedName("switchCamera") SwitchCamera,
    @SerializedName("switchSpeaker") SwitchSpeaker,
    @SerializedName("openChat") OpenChat,
    @SerializedName("hangupCall") HangupCall,
    @SerializedName("shareMedia") ShareMedia,
    @SerializedName("eraseDrawing") EraseDrawing,
    @SerializedName("startScreencast") StartScreencast,
    @SerializedName("startTorch") StartTorch
}

/**
 * These JSON names are snake case, unlike the camel case used by the other enums.
 */
enum class CustomizationName {
    @SerializedName("acd_external") AcdExternal,
    @SerializedName("plugin_share_overlay_disabled") PluginShareOverlayDisabled,
    @SerializedName("rtcc_local_udp_disabled") RtccLocalUdpDisabled,
    @SerializedName("rtcc_usap_turn_disabled") RtccUsapTurnDisabled,
    @SerializedName("ssl_plugin") SslPlugin
}
