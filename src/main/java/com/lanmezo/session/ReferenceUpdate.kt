/*
 * Carries the settings a role switch changes, in two parts: the use case settings for the new role
 * (camera, media, overlay, bar buttons, chat) and the provider's message timeout.
 */
package com.lanmezo.session

/**
 * What changes in a session's reference when the user switches role during a call.
 */
data class ReferenceUpdate(
    @JvmField val useCase: UseCase,
    @JvmField val provider: Provider,
) {
    data class UseCase(
        @JvmField val userRole: Reference.UserRole,
        @JvmField val cameraSide: Reference.CameraSide?,
        @JvmField val cameraTorch: Boolean,
        @JvmField val videoProfile: Reference.VideoProfile?,
        @JvmField val showOverlay: Boolean,
        @JvmField val muteMicrophone: Boolean,
        @JvmField val muteSound: Boolean,
        @JvmField val buttons: List<Reference.Button>?,
        @JvmField val buttonsVisibility: Boolean,
        @JvmField val messageTimeout: Int,
        @JvmField val quickBar: Boolean,
        @JvmField val usbCameraExternalSource: Boolean,
    )

    /**
     * This timeout is nullable, unlike UseCase.messageTimeout, so a provider may leave it unset.
     */
    data class Provider(
        @JvmField val messageTimeout: Int?,
    )
}
