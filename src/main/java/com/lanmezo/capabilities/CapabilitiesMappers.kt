/*
 * Translates each domain Capability into the matching RtccCapability that is sent by the RTCC data
 * source, with one case per object.
 */
package com.lanmezo.capabilities

import com.lanmezo.capabilities.Capability.*
import com.lanmezo.capabilities.datasource.rtcc.RtccCapability

/**
 * The when is an expression over a sealed class with no else branch, so it must be exhaustive.
 * Adding a Capability object without a case here stops compilation instead of failing at runtime.
 */
internal fun Capability.toRtccCapability(): RtccCapability =
    when (this) {
        AdvancedAnnotations -> RtccCapability.AdvancedAnnotations
        CameraPause -> RtccCapability.CameraPause
        ChangeCamera -> RtccCapability.ChangeCamera
        CoBrowsing -> RtccCapability.CoBrowsing
        Flashlight -> RtccCapability.Flashlight
        GuestSwitch -> RtccCapability.GuestSwitch
        Note -> RtccCapability.Note
        Ocr -> RtccCapability.Ocr
        PictureEdition -> RtccCapability.PictureEdition
        ScreenCast -> RtccCapability.ScreenCast
        ShareFromGallery -> RtccCapability.ShareFromGallery
        Snapshot -> RtccCapability.Snapshot
        TouchScreen -> RtccCapability.TouchScreen
        Zoom -> RtccCapability.Zoom
        TranslationRemote -> RtccCapability.TranslationRemote
        CaseReportV3 -> RtccCapability.CaseReportV3
    }
