/*
 * Lists where a care service came from; each constant is read from and written as its @SerialName
 * string, not its constant name.
 */
package com.lanteren.android.data.dto.careservices

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CareServiceOriginDto {
    @SerialName("LV App-Form")
    AppForm,
    @SerialName("LV App-Appointment Call")
    Call,
    @SerialName("LV App-Appointment Video Call")
    VideoCall,
    @SerialName("CSC Call")
    CSC_CALL,
    @SerialName("CSC Email")
    CSC_APPFORM
}
