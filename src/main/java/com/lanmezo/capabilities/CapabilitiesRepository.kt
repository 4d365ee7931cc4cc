package com.lanmezo.capabilities

/**
 * The capabilities this side of the call offers (video, screen share, AR, …), told to the remote
 * side once it asks for them (register) and again on every change.
 */
interface CapabilitiesRepository {
    fun register(uidLocal: String?, request: String?)
    fun cancel()
    fun setAdvancedAnnotation(enabled: Boolean)
    fun stopVideo()
    fun resumeVideo()
    fun pauseVideo()
    fun stopScreenShare()
    fun activateScreenShare()
    fun frontCamera()
    fun backCamera()
    fun activateVideo()
    fun activateScreencast()
    fun stopScreencast()
    fun activateCoBrowsing()
    fun stopCoBrowsing()
    fun activateCollimator()
    fun stopCollimator()
    fun activateAr()
    fun stopAr()
}
