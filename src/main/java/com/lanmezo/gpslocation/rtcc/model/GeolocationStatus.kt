package com.lanmezo.gpslocation.rtcc.model

/**
 * Lists the fixed status codes as singletons. Each one keeps its string form in value, so a when
 * over the subtypes is exhaustive.
 */
sealed class GeolocationStatus(val value: String) {
    /**
     * Strings are lower camel case: FirstUsagePopupDisplayed holds firstUsagePopupDisplayed, so
     * matching against value is case-sensitive.
     */
    object Success                      : GeolocationStatus("success")
    object Unavailable                  : GeolocationStatus("unavailable")
    object Timeout                      : GeolocationStatus("timeout")
    object Declined                     : GeolocationStatus("declined")
    object InstructionPopup             : GeolocationStatus("instructionPopup")
    object FirstUsagePopupDisplayed     : GeolocationStatus("firstUsagePopupDisplayed")
    object FirstUsagePopupAccepted      : GeolocationStatus("firstUsagePopupAccepted")
    object FirstUsagePopupDeclined      : GeolocationStatus("firstUsagePopupDeclined")
    object AttendeeSettings             : GeolocationStatus("attendeeSettings")
    object UnknownError                 : GeolocationStatus("unknownError")
}
