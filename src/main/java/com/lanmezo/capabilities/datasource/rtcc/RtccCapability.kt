/*
 * Declares the fixed set of capabilities as singleton objects, each carrying a short code, which
 * the mappers send over the wire in place of the object.
 */
package com.lanmezo.capabilities.datasource.rtcc

/**
 * Sealed, so every capability is one of the objects below; nothing checks that codes are unique,
 * so a new entry must pick an unused one.
 */
sealed class RtccCapability(val code: String) {
    object GuestSwitch : RtccCapability("gs")
    object CameraPause : RtccCapability("cp")
    object Flashlight : RtccCapability("fl")
    object Zoom : RtccCapability("zo")
    object Snapshot : RtccCapability("sn")
    object ChangeCamera : RtccCapability("cc")
    object AdvancedAnnotations : RtccCapability("aa")
    object CaseReportV3 : RtccCapability("cr")
    object Ocr : RtccCapability("oc")
    object TouchScreen : RtccCapability("ts")
    object ShareFromGallery : RtccCapability("ga")
    object CoBrowsing : RtccCapability("cb")
    object Note : RtccCapability("ns")
    object ScreenCast : RtccCapability("sc")
    object PictureEdition : RtccCapability("pe")
    object TranslationRemote : RtccCapability("tr")
}
