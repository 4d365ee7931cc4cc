/*
 * Lists the capabilities that can be advertised, each as a singleton carrying whether it may be
 * offered when the app runs as an instant app. ShareFromGallery and ScreenCast are the only ones
 * marked false, so the repository filters them out of add lists on instant apps.
 */
package com.lanmezo.capabilities

internal sealed class Capability(val isAvailableOnInstantApp: Boolean) {
    object Snapshot : Capability(true)
    object Note : Capability(true)
    object Zoom : Capability(true)
    object Flashlight : Capability(true)
    object ShareFromGallery : Capability(false)
    object PictureEdition : Capability(true)
    object Ocr : Capability(true)
    object CoBrowsing : Capability(true)
    object GuestSwitch : Capability(true)
    object TouchScreen : Capability(true)
    object AdvancedAnnotations : Capability(true)
    object TranslationRemote : Capability(true)
    object ChangeCamera : Capability(true)
    object CameraPause : Capability(true)
    object ScreenCast : Capability(false)
    object CaseReportV3 : Capability(true)
}
