/*
 * Gson model of a capability reply, with the id written under the JSON key requestId and caps
 * holding capability codes.
 */
package com.lanmezo.capabilities.datasource.rtcc.entities

import com.google.gson.annotations.SerializedName

data class CapabilitiesResponseEntity(
    @SerializedName("requestId")
    val id: String,
    @SerializedName("caps")
    val caps: List<String>
)
