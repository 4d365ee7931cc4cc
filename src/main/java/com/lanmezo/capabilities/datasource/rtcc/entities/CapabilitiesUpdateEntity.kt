/*
 * Gson model of a capability change, sending the id as requestId along with the codes to add and
 * the codes to remove.
 */
package com.lanmezo.capabilities.datasource.rtcc.entities

import com.google.gson.annotations.SerializedName

data class CapabilitiesUpdateEntity(
    @SerializedName("requestId")
    val id: String,
    @SerializedName("add")
    val addCapabilities: List<String>,
    @SerializedName("remove")
    val removeCapabilities: List<String>
)
